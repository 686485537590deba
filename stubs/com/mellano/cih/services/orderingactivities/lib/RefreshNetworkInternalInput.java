// Stand-in for the host platform's RefreshNetworkInternalInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetworkInternalInput {
    private String operationX11;

    public String getOperationX11() {
        return operationX11;
    }

    private String serviceIdX11;

    public String getServiceIdX11() {
        return serviceIdX11;
    }
}
