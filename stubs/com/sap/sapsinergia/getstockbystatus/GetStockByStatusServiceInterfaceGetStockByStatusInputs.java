// Stand-in for the host platform's GetStockByStatusServiceInterfaceGetStockByStatusInputs; derived from this project's calls.
package com.sap.sapsinergia.getstockbystatus;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusRequest;

public class GetStockByStatusServiceInterfaceGetStockByStatusInputs extends OperationInputs {
    public GetStockByStatusServiceInterfaceGetStockByStatusInputs() {
    }

    private GetStockByStatusRequest getStockByStatusRequest;

    public GetStockByStatusRequest getGetStockByStatusRequest() {
        return getStockByStatusRequest;
    }

    public void setGetStockByStatusRequest(GetStockByStatusRequest arg0) {
        getStockByStatusRequest = arg0;
    }
}
