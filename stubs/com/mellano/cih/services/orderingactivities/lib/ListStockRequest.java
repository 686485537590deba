// Stand-in for the host platform's ListStockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListStockRequest {
    public ListStockRequest() {
    }

    public void setStockX11(StockRequest[] arg0) {
    }
}
