// Stand-in for the host platform's ValidateDispatchSeriesResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateDispatchSeriesResponse {
    private ListMaterialsX11 listMaterialsX11;

    public ListMaterialsX11 getListMaterialsX11() {
        return listMaterialsX11;
    }

    private OperationStatusX11 operationStatusX11;

    public OperationStatusX11 getOperationStatusX11() {
        return operationStatusX11;
    }
}
