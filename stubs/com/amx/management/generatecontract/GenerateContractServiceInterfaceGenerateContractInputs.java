// Stand-in for the host platform's GenerateContractServiceInterfaceGenerateContractInputs; derived from this project's calls.
package com.amx.management.generatecontract;

import com.mellano.aif.consumer.OperationInputs;

public class GenerateContractServiceInterfaceGenerateContractInputs extends OperationInputs {
    public GenerateContractServiceInterfaceGenerateContractInputs() {
    }

    private Object request;

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object arg0) {
        request = arg0;
    }
}
