// Stand-in for the host platform's IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs; derived from this project's calls.
package com.mellano.cih.services.oms.interfaces;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.assignedproduct.lib.RetrieveAllCustomerProductsInSameAddressInput;

public class IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs extends OperationInputs {
    public IOmsServicesRetrieveAllCustomerProductsInSameAddressInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }

    public void setRetrieveAllCustomerProductsInSameAddressInput(RetrieveAllCustomerProductsInSameAddressInput arg0) {
    }
}
