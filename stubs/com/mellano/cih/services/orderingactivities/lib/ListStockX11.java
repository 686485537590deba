// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.GetStockByStatusResponse.getListStockX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListStockX11 {
    private Object[] stockX11;

    public Object[] getStockX11() {
        return stockX11;
    }
}
