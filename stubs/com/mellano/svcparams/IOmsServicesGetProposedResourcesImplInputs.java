// Stand-in for the host platform's IOmsServicesGetProposedResourcesImplInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.GetProposedResourcesInput;

public class IOmsServicesGetProposedResourcesImplInputs extends OperationInputs {
    public IOmsServicesGetProposedResourcesImplInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private GetProposedResourcesInput getProposedResourcesInput;

    public void setGetProposedResourcesInput(GetProposedResourcesInput arg0) {
        getProposedResourcesInput = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }
}
