// Stand-in for the host platform's FulfillmentOrderSvcRequestFulfillmentOrderInputs; derived from this project's calls.
package com.mellano.abstractinterfaces.servicedomain;

public class FulfillmentOrderSvcRequestFulfillmentOrderInputs {
    private Object appCtx;

    public Object getAppCtx() {
        return appCtx;
    }

    private ProductOrderItemGroup productOrderItemGroup;

    public ProductOrderItemGroup getProductOrderItemGroup() {
        return productOrderItemGroup;
    }
}
