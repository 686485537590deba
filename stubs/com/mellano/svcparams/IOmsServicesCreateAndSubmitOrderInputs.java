// Stand-in for the host platform's IOmsServicesCreateAndSubmitOrderInputs; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class IOmsServicesCreateAndSubmitOrderInputs extends OperationInputs {
    public IOmsServicesCreateAndSubmitOrderInputs() throws FatalErrorDuringRequestHandlingException {
    }

    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext arg0) throws FatalErrorDuringRequestHandlingException {
        applicationContext = arg0;
    }

    private CreateAndSubmitOrderInput createAndSubmitOrderInput;

    public void setCreateAndSubmitOrderInput(CreateAndSubmitOrderInput arg0) throws FatalErrorDuringRequestHandlingException {
        createAndSubmitOrderInput = arg0;
    }

    private OrderingContext orderingContext;

    public void setOrderingContext(OrderingContext arg0) throws FatalErrorDuringRequestHandlingException {
        orderingContext = arg0;
    }
}
