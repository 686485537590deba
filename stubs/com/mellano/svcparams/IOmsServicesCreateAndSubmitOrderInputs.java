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

    public void setApplicationContext(ApplicationContext arg0) throws FatalErrorDuringRequestHandlingException {
    }

    public void setCreateAndSubmitOrderInput(CreateAndSubmitOrderInput arg0) throws FatalErrorDuringRequestHandlingException {
    }

    public void setOrderingContext(OrderingContext arg0) throws FatalErrorDuringRequestHandlingException {
    }
}
