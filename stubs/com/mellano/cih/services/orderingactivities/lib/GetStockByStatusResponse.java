// Stand-in for the host platform's GetStockByStatusResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockByStatusResponse {
    public Object getListServiceDetailX11() {
        return null;
    }

    public ListStock getListStockX11() {
        return null;
    }
}
