// Stand-in for the host platform's GetRefreshNetworkOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetRefreshNetworkOutput {
    private String gapTimeX11;

    public void setGapTimeX11(String arg0) {
        gapTimeX11 = arg0;
    }

    private boolean refreshNetworkIndX11;

    public void setRefreshNetworkIndX11(boolean arg0) {
        refreshNetworkIndX11 = arg0;
    }

    private RefreshNetwork[] refreshNetworkListX11;

    public void setRefreshNetworkListX11(RefreshNetwork[] arg0) {
        refreshNetworkListX11 = arg0;
    }
}
