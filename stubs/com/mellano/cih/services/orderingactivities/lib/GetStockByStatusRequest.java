// Stand-in for the host platform's GetStockByStatusRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockByStatusRequest {
    public GetStockByStatusRequest() {
    }

    private ListStockRequest listStockX11;

    public void setListStockX11(ListStockRequest arg0) {
        listStockX11 = arg0;
    }
}
