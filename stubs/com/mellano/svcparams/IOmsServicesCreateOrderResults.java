// Stand-in for the host platform's IOmsServicesCreateOrderResults; derived from this project's calls.
package com.mellano.svcparams;

import com.mellano.cih.services.order.lib.CreateOrderOutput;

public class IOmsServicesCreateOrderResults extends com.mellano.aif.consumer.OperationResults {
    private CreateOrderOutput createOrderOutput;

    public CreateOrderOutput getCreateOrderOutput() {
        return createOrderOutput;
    }
}
