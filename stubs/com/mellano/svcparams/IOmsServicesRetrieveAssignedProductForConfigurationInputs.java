// Stand-in for the host platform's IOmsServicesRetrieveAssignedProductForConfigurationInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.RetrieveAssignedProductForConfigurationInput;

public class IOmsServicesRetrieveAssignedProductForConfigurationInputs extends OperationInputs {
    public IOmsServicesRetrieveAssignedProductForConfigurationInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }

    public void setRetrieveAssignedProductForConfigurationInput(RetrieveAssignedProductForConfigurationInput arg0) {
    }
}
