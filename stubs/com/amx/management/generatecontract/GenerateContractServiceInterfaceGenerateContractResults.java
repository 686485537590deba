// Stand-in for the host platform's GenerateContractServiceInterfaceGenerateContractResults; derived from this project's calls.
package com.amx.management.generatecontract;

import com.mellano.aif.consumer.OperationResults;

public class GenerateContractServiceInterfaceGenerateContractResults extends OperationResults {
    private Object response;

    public Object getResponse() {
        return response;
    }
}
