// Stand-in for the host platform's GetStockByStatusServiceInterfaceGetStockByStatusResults; derived from this project's calls.
package com.sap.sapsinergia.getstockbystatus;

import com.mellano.aif.consumer.OperationResults;

public class GetStockByStatusServiceInterfaceGetStockByStatusResults extends OperationResults {
}
