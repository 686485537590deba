// Stand-in for the host platform's IOmsServicesRetrieveAssignedProductForConfigurationInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.RetrieveAssignedProductForConfigurationInput;

public class IOmsServicesRetrieveAssignedProductForConfigurationInputs extends OperationInputs {
    public IOmsServicesRetrieveAssignedProductForConfigurationInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    private RetrieveAssignedProductForConfigurationInput retrieveAssignedProductForConfigurationInput;

    public void setRetrieveAssignedProductForConfigurationInput(RetrieveAssignedProductForConfigurationInput arg0) {
        retrieveAssignedProductForConfigurationInput = arg0;
    }
}
