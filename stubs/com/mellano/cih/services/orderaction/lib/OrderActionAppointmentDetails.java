// Stand-in for the host platform's OrderActionAppointmentDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import java.util.Date;

public class OrderActionAppointmentDetails {
    public OrderActionAppointmentDetails() {
    }

    public void setAppointmentDateX1(Date arg0) {
    }

    public void setAppointmentNameX1(String arg0) {
    }

    public void setProductNameX1(String arg0) {
    }

    public void setTimeSlotX1(String arg0) {
    }
}
