// Stand-in for the host platform's RefreshNetwork; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetwork {
    public RefreshNetwork() {
    }

    public void setRefreshNetworkX11(String arg0) {
    }
}
