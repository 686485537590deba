// Stand-in for the host platform's GetApnProfilesByRUTOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetApnProfilesByRUTOutput {
    public GetApnProfilesByRUTOutput() {
    }

    private ApnInfo[] apnInfoX11;

    public void setApnInfoX11(ApnInfo[] arg0) {
        apnInfoX11 = arg0;
    }
}
