// Stand-in for the host platform's WomServicesRequestTechnicianRequiredInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMTechnicianRequiredInput;

public class WomServicesRequestTechnicianRequiredInputs {
    public WomServicesRequestTechnicianRequiredInputs() {
    }

    private WOMTechnicianRequiredInput input;

    public void setInput(WOMTechnicianRequiredInput arg0) {
        input = arg0;
    }
}
