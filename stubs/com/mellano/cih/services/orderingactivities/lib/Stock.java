// Stand-in for the host platform's Stock; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class Stock {
    private String materialX11;

    public String getMaterialX11() {
        return materialX11;
    }

    private Integer stockAvailableX11;

    public Integer getStockAvailableX11() {
        return stockAvailableX11;
    }

    private Integer quantityX11;

    public Integer getQuantityX11() {
        return quantityX11;
    }
}
