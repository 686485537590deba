// Stand-in for the host platform's Stock; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Stock {
    public String getMaterialX11() {
        return null;
    }

    public Integer getStockAvailableX11() {
        return null;
    }

    public QuantityX11 getQuantityX11() {
        return null;
    }
}
