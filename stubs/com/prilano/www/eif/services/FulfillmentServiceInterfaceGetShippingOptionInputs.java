// Stand-in for the host platform's FulfillmentServiceInterfaceGetShippingOptionInputs; derived from this project's calls.
package com.prilano.www.eif.services;

import com.mellano.aif.consumer.OperationInputs;

public class FulfillmentServiceInterfaceGetShippingOptionInputs extends OperationInputs {
    public FulfillmentServiceInterfaceGetShippingOptionInputs() {
    }

    private Object input;

    public Object getInput() {
        return input;
    }

    public void setInput(Object arg0) {
        input = arg0;
    }
}
