// Stand-in for the host platform's IOmsServicesStartOrderingProcessInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.lib.StartOrderingProcessInput;

public class IOmsServicesStartOrderingProcessInputs extends OperationInputs {
    public IOmsServicesStartOrderingProcessInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    private StartOrderingProcessInput startOrderingProcessInput;

    public void setStartOrderingProcessInput(StartOrderingProcessInput arg0) {
        startOrderingProcessInput = arg0;
    }
}
