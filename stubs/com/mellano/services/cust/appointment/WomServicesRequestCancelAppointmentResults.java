// Stand-in for the host platform's WomServicesRequestCancelAppointmentResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMCancelAppointmentOutput;

public class WomServicesRequestCancelAppointmentResults {
    private WOMCancelAppointmentOutput output;

    public WOMCancelAppointmentOutput getOutput() {
        return output;
    }
}
