// Stand-in for the host platform's IOmsServicesRetrieveAllCustomerProductsInSameAddressResults; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressOutput;

public class IOmsServicesRetrieveAllCustomerProductsInSameAddressResults extends OperationResults {
    private RetrieveAllCustomerProductsInSameAddressOutput retrieveAllCustomerProductsInSameAddressOutput;

    public RetrieveAllCustomerProductsInSameAddressOutput getRetrieveAllCustomerProductsInSameAddressOutput() {
        return retrieveAllCustomerProductsInSameAddressOutput;
    }
}
