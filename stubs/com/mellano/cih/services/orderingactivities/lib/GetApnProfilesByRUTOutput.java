// Stand-in for the host platform's GetApnProfilesByRUTOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetApnProfilesByRUTOutput {
    public GetApnProfilesByRUTOutput() {
    }

    public void setApnInfoX11(ApnInfo[] arg0) {
    }
}
