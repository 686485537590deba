// Stand-in for the host platform's GetStockServiceInterfaceGetStockInputs; derived from this project's calls.
package com.sap.sapsinergia.getstock;

import com.mellano.services.cust.SRMServicesDomain;

public class GetStockServiceInterfaceGetStockInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    public GetStockServiceInterfaceGetStockInputs() {
    }
}
