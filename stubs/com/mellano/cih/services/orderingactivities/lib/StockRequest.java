// Stand-in for the host platform's StockRequest; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class StockRequest {
    public StockRequest() {
    }

    private Object materialX11;

    public void setMaterialX11(Object arg0) {
        materialX11 = arg0;
    }

    private String storeX11;

    public void setStoreX11(String arg0) {
        storeX11 = arg0;
    }

    private String valuedX11;

    public void setValuedX11(String arg0) {
        valuedX11 = arg0;
    }
}
