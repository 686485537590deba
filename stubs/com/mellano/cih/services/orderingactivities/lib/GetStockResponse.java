// Stand-in for the host platform's GetStockResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetStockResponse {
    public MaterialAvailabilityResponseX11 getMaterialAvailabilityResponseX11() {
        return null;
    }

    public OperationStatusX11 getOperationStatusX11() {
        return null;
    }
}
