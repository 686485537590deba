// Stand-in for the host platform's IOmsServicesUpdateOrderInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.UpdateOrderInput;

public class IOmsServicesUpdateOrderInputs extends OperationInputs {
    public IOmsServicesUpdateOrderInputs() {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) {
        applicationContext = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) {
        orderingContext = arg0;
    }

    private UpdateOrderInput updateOrderInput;

    public void setUpdateOrderInput(UpdateOrderInput arg0) {
        updateOrderInput = arg0;
    }
}
