// Stand-in for the host platform's GetStockServiceInterfaceGetStockResults; derived from this project's calls.
package com.sap.sapsinergia.getstock;

import com.mellano.cih.services.orderingactivities.lib.GetStockResponse;

public class GetStockServiceInterfaceGetStockResults {
    private GetStockResponse getStockResponse;

    public GetStockResponse getGetStockResponse() {
        return getStockResponse;
    }
}
