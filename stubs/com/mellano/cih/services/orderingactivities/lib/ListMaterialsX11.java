// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse.getListMaterialsX11(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ListMaterialsX11 {
    private Object[] materialX11;

    public Object[] getMaterialX11() {
        return materialX11;
    }

    public MaterialResponse getMaterialX11(int arg0) {
        return null;
    }
}
