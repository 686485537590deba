// Stand-in for the host platform's IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.GetChangeOwnershipResultsAndOrderActionsInput;

public class IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs extends OperationInputs {
    public IOmsServicesGetChangeOwnershipResultsAndOrderActionsInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private GetChangeOwnershipResultsAndOrderActionsInput getChangeOwnershipResultsAndOrderActionsInput;

    public void setGetChangeOwnershipResultsAndOrderActionsInput(GetChangeOwnershipResultsAndOrderActionsInput arg0) {
        getChangeOwnershipResultsAndOrderActionsInput = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }
}
