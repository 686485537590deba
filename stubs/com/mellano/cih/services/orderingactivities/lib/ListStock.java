// Stand-in for the host platform's ListStock; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListStock {
    private Stock[] stockX11;

    public Stock[] getStockX11() {
        return stockX11;
    }

    public Stock getStockX11(int arg0) {
        return null;
    }
}
