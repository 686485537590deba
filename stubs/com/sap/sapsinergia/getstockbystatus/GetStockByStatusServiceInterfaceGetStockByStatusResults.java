// Stand-in for the host platform's GetStockByStatusServiceInterfaceGetStockByStatusResults; derived from this project's calls.
package com.sap.sapsinergia.getstockbystatus;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.orderingactivities.lib.GetStockByStatusResponse;

public class GetStockByStatusServiceInterfaceGetStockByStatusResults extends OperationResults {
    private GetStockByStatusResponse getStockByStatusResponse;

    public GetStockByStatusResponse getGetStockByStatusResponse() {
        return getStockByStatusResponse;
    }
}
