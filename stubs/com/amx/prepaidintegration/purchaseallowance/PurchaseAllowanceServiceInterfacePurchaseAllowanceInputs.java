// Stand-in for the host platform's PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs; derived from this project's calls.
package com.amx.prepaidintegration.purchaseallowance;

import com.mellano.aif.consumer.OperationInputs;

public class PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs extends OperationInputs {
    public PurchaseAllowanceServiceInterfacePurchaseAllowanceInputs() {
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
