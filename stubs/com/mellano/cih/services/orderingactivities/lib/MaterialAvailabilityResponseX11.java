// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.GetStockResponse.getMaterialAvailabilityResponseX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class MaterialAvailabilityResponseX11 {
    private ListStock listStockX11;

    public ListStock getListStockX11() {
        return listStockX11;
    }

    private Object statusServiceX11;

    public Object getStatusServiceX11() {
        return statusServiceX11;
    }
}
