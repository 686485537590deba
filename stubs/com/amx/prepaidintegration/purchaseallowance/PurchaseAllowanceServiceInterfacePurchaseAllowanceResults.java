// Stand-in for the host platform's PurchaseAllowanceServiceInterfacePurchaseAllowanceResults; derived from this project's calls.
package com.amx.prepaidintegration.purchaseallowance;

import com.mellano.aif.consumer.OperationResults;

public class PurchaseAllowanceServiceInterfacePurchaseAllowanceResults extends OperationResults {
    private Object response;

    public Object getResponse() {
        return response;
    }
}
