// Stand-in for the host platform's WomServicesRequestReserveAppointmentResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMReserveAppointmentOutput;

public class WomServicesRequestReserveAppointmentResults {
    private WOMReserveAppointmentOutput output;

    public WOMReserveAppointmentOutput getOutput() {
        return output;
    }
}
