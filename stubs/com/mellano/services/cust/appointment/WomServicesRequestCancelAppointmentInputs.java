// Stand-in for the host platform's WomServicesRequestCancelAppointmentInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMCancelAppointmentInput;

public class WomServicesRequestCancelAppointmentInputs {
    public WomServicesRequestCancelAppointmentInputs() {
    }

    private WOMCancelAppointmentInput input;

    public void setInput(WOMCancelAppointmentInput arg0) {
        input = arg0;
    }
}
