// Stand-in for the host platform's GetStockByStatusResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockByStatusResponse {
    private Object listServiceDetailX11;

    public Object getListServiceDetailX11() {
        return listServiceDetailX11;
    }

    private ListStock listStockX11;

    public ListStock getListStockX11() {
        return listStockX11;
    }
}
