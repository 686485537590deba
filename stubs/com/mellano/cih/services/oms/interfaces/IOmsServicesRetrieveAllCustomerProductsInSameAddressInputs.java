// Stand-in for the host platform's IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;

public class IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs extends OperationInputs {
    public IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    private RetrieveAllCustomerProductsInSameAddressInput retrieveAllCustomerProductsInSameAddressInput;

    public void setRetrieveAllCustomerProductsInSameAddressInput(RetrieveAllCustomerProductsInSameAddressInput arg0) {
        retrieveAllCustomerProductsInSameAddressInput = arg0;
    }
}
