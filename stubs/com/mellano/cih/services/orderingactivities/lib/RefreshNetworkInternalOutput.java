// Stand-in for the host platform's RefreshNetworkInternalOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class RefreshNetworkInternalOutput {
    public void setOperationStatusX11(String arg0) {
    }
}
