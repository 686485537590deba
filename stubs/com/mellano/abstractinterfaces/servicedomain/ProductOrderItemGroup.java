// Synthetic stand-in (no named type could be inferred) for results of com.mellano.abstractinterfaces.servicedomain.FulfillmentOrderSvcRequestFulfillmentOrderInputs.getProductOrderItemGroup(...); derived from this project's calls.
package com.mellano.abstractinterfaces.servicedomain;

public class ProductOrderItemGroup {
    private Object iD;

    public Object getID() {
        return iD;
    }

    private Object productOrderItems;

    public Object getProductOrderItems() {
        return productOrderItems;
    }
}
