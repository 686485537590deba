// Stand-in for the host platform's IOmsServicesCreateOrderInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateOrderInput;

public class IOmsServicesCreateOrderInputs extends OperationInputs {
    public IOmsServicesCreateOrderInputs() {
    }

    public void setApplicationContext(ApplicationContext arg0) {
    }

    public void setCreateOrderInput(CreateOrderInput arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }
}
