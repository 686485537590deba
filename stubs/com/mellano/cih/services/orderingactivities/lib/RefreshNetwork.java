// Stand-in for the host platform's RefreshNetwork; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetwork {
    public RefreshNetwork() {
    }

    private String refreshNetworkX11;

    public void setRefreshNetworkX11(String arg0) {
        refreshNetworkX11 = arg0;
    }
}
