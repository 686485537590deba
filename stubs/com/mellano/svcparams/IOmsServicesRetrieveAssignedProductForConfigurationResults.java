// Stand-in for the host platform's IOmsServicesRetrieveAssignedProductForConfigurationResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationResults;

public class IOmsServicesRetrieveAssignedProductForConfigurationResults extends OperationResults {
    private RetrieveAssignedProductForConfigurationOutput retrieveAssignedProductForConfigurationOutput;

    public RetrieveAssignedProductForConfigurationOutput getRetrieveAssignedProductForConfigurationOutput() {
        return retrieveAssignedProductForConfigurationOutput;
    }
}
