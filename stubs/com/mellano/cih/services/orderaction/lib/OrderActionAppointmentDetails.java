// Stand-in for the host platform's OrderActionAppointmentDetails; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import java.util.Date;

public class OrderActionAppointmentDetails {
    public OrderActionAppointmentDetails() {
    }

    private Date appointmentDateX1;

    public void setAppointmentDateX1(Date arg0) {
        appointmentDateX1 = arg0;
    }

    private String appointmentNameX1;

    public void setAppointmentNameX1(String arg0) {
        appointmentNameX1 = arg0;
    }

    private String productNameX1;

    public void setProductNameX1(String arg0) {
        productNameX1 = arg0;
    }

    private String timeSlotX1;

    public void setTimeSlotX1(String arg0) {
        timeSlotX1 = arg0;
    }
}
