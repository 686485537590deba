// Stand-in for the host platform's RefreshNetworkInternalInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetworkInternalInput {
    public String getOperationX11() {
        return null;
    }

    public String getServiceIdX11() {
        return null;
    }
}
