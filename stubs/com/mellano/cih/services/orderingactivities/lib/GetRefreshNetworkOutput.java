// Stand-in for the host platform's GetRefreshNetworkOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetRefreshNetworkOutput {
    public void setGapTimeX11(String arg0) {
    }

    public void setRefreshNetworkIndX11(boolean arg0) {
    }

    public void setRefreshNetworkListX11(RefreshNetwork[] arg0) {
    }
}
