// Stand-in for the host platform's WomServicesRequestReserveAppointmentInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMReserveAppointmentInput;

public class WomServicesRequestReserveAppointmentInputs {
    public WomServicesRequestReserveAppointmentInputs() {
    }

    private WOMReserveAppointmentInput input;

    public void setInput(WOMReserveAppointmentInput arg0) {
        input = arg0;
    }
}
