// Stand-in for the host platform's IOmsServicesUpdateOrderInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.UpdateOrderInput;

public class IOmsServicesUpdateOrderInputs extends OperationInputs {
    public IOmsServicesUpdateOrderInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }

    public void setUpdateOrderInput(UpdateOrderInput arg0) {
    }
}
