// Stand-in for the host platform's WomServicesDetermineOptionsInputs; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.options.interfaces.FoInput;

public class WomServicesDetermineOptionsInputs {
    public WomServicesDetermineOptionsInputs() {
    }

    private FoInput foInput;

    public void setFoInput(FoInput arg0) {
        foInput = arg0;
    }
}
