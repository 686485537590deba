// Stand-in for the host platform's IOmsServicesCreateAndSubmitOrderResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;

public class IOmsServicesCreateAndSubmitOrderResults extends OperationResults {
    private CreateAndSubmitOrderOutput createAndSubmitOrderOutput;

    public CreateAndSubmitOrderOutput getCreateAndSubmitOrderOutput() throws FatalErrorDuringRequestHandlingException {
        return createAndSubmitOrderOutput;
    }
}
