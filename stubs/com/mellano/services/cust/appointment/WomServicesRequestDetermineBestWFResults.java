// Stand-in for the host platform's WomServicesRequestDetermineBestWFResults; derived from this project's calls.
package com.mellano.services.cust.appointment;

import com.clarify.asms.rogers.wom.scheduling.interfaces.DetermineBestWFOutput;

public class WomServicesRequestDetermineBestWFResults {
    private DetermineBestWFOutput output;

    public DetermineBestWFOutput getOutput() {
        return output;
    }
}
