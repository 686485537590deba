// Stand-in for the host platform's WomServicesRequestAvailableAppointmentsResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMRequestAvailableAppointmentsOutput;

public class WomServicesRequestAvailableAppointmentsResults {
    private WOMRequestAvailableAppointmentsOutput output;

    public WOMRequestAvailableAppointmentsOutput getOutput() {
        return output;
    }
}
