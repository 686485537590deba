// Stand-in for the host platform's GetStockResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockResponse {
    private MaterialAvailabilityResponseX11 materialAvailabilityResponseX11;

    public MaterialAvailabilityResponseX11 getMaterialAvailabilityResponseX11() {
        return materialAvailabilityResponseX11;
    }

    private OperationStatusX11 operationStatusX11;

    public OperationStatusX11 getOperationStatusX11() {
        return operationStatusX11;
    }
}
