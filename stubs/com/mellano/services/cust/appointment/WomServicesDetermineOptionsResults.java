// Stand-in for the host platform's WomServicesDetermineOptionsResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.options.interfaces.FoOutput;

public class WomServicesDetermineOptionsResults {
    private FoOutput foOutput;

    public FoOutput getFoOutput() {
        return foOutput;
    }
}
