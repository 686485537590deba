// Stand-in for the host platform's IOmsServicesCreateOrderInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateOrderInput;

public class IOmsServicesCreateOrderInputs extends OperationInputs {
    public IOmsServicesCreateOrderInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private CreateOrderInput createOrderInput;

    public void setCreateOrderInput(CreateOrderInput arg0) {
        createOrderInput = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }
}
