// Stand-in for the host platform's GetRefreshNetworkInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetRefreshNetworkInput {
    private Object orderActionIdX11;

    public Object getOrderActionIdX11() {
        return orderActionIdX11;
    }
}
