// Stand-in for the host platform's FulfillmentServiceInterfaceGetShippingOptionResults; derived from this project's calls.
package com.prilano.www.eif.services;

import com.mellano.aif.consumer.OperationResults;

public class FulfillmentServiceInterfaceGetShippingOptionResults extends OperationResults {
    private Object output;

    public Object getOutput() {
        return output;
    }
}
