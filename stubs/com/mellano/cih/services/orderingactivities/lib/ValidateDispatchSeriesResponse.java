// Stand-in for the host platform's ValidateDispatchSeriesResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateDispatchSeriesResponse {
    public ListMaterialsX11 getListMaterialsX11() {
        return null;
    }

    public OperationStatusX11Result getOperationStatusX11() {
        return null;
    }
}
