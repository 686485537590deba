// Stand-in for the host platform's GetStockByStatusServiceInterfaceGetStockByStatusInputs; derived from this project's calls.
package com.sap.sapsinergia.getstockbystatus;

import com.mellano.services.cust.SRMServicesDomain;

public class GetStockByStatusServiceInterfaceGetStockByStatusInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public GetStockByStatusServiceInterfaceGetStockByStatusInputs() {
    }
}
