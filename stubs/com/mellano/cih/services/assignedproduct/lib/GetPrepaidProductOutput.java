// Stand-in for the host platform's GetPrepaidProductOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetPrepaidProductOutput {
    public GetPrepaidProductOutput() {
    }

    private boolean isBroadbandOnlyX9;

    public void setIsBroadbandOnlyX9(boolean arg0) {
        isBroadbandOnlyX9 = arg0;
    }

    private String planTypeX9;

    public void setPlanTypeX9(String arg0) {
        planTypeX9 = arg0;
    }
}
