// Stand-in for the host platform's GetStockServiceInterfaceGetStockInputs; derived from this project's calls.
package com.sap.sapsinergia.getstock;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;

public class GetStockServiceInterfaceGetStockInputs extends OperationInputs {
    public GetStockServiceInterfaceGetStockInputs() {
    }

    private GetStockRequest getStockRequest;

    public GetStockRequest getGetStockRequest() {
        return getStockRequest;
    }

    public void setGetStockRequest(GetStockRequest arg0) {
        getStockRequest = arg0;
    }
}
