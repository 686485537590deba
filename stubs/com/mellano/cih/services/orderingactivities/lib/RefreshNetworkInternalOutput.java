// Stand-in for the host platform's RefreshNetworkInternalOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetworkInternalOutput {
    private String operationStatusX11;

    public void setOperationStatusX11(String arg0) {
        operationStatusX11 = arg0;
    }
}
