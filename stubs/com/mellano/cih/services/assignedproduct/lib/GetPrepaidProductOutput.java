// Stand-in for the host platform's GetPrepaidProductOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPrepaidProductOutput {
    public GetPrepaidProductOutput() {
    }

    public void setIsBroadbandOnlyX9(boolean arg0) {
    }

    public void setPlanTypeX9(String arg0) {
    }
}
