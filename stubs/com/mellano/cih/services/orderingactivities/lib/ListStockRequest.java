// Stand-in for the host platform's ListStockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListStockRequest {
    public ListStockRequest() {
    }

    private StockRequest[] stockX11;

    public void setStockX11(StockRequest[] arg0) {
        stockX11 = arg0;
    }
}
