// Stand-in for the host platform's WomServicesRequestAvailableAppointmentsInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMRequestAvailableAppointmentsInput;

public class WomServicesRequestAvailableAppointmentsInputs {
    public WomServicesRequestAvailableAppointmentsInputs() {
    }

    private WOMRequestAvailableAppointmentsInput input;

    public void setInput(WOMRequestAvailableAppointmentsInput arg0) {
        input = arg0;
    }
}
