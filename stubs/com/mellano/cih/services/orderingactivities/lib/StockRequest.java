// Stand-in for the host platform's StockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StockRequest {
    public StockRequest() {
    }

    public void setMaterialX11(Object arg0) {
    }

    public void setStoreX11(String arg0) {
    }

    public void setValuedX11(String arg0) {
    }
}
