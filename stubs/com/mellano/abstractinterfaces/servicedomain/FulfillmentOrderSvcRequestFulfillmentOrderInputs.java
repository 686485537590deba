// Stand-in for the host platform's FulfillmentOrderSvcRequestFulfillmentOrderInputs; derived from this project's calls.
package com.mellano.abstractinterfaces.servicedomain;

public class FulfillmentOrderSvcRequestFulfillmentOrderInputs {
    public Object getAppCtx() {
        return null;
    }

    public ProductOrderItemGroup getProductOrderItemGroup() {
        return null;
    }
}
