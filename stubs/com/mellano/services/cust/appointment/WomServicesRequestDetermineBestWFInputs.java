// Stand-in for the host platform's WomServicesRequestDetermineBestWFInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.DetermineBestWFInput;

public class WomServicesRequestDetermineBestWFInputs {
    public WomServicesRequestDetermineBestWFInputs() {
    }

    private DetermineBestWFInput input;

    public void setInput(DetermineBestWFInput arg0) {
        input = arg0;
    }
}
