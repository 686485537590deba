// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput.getCreatedOrderData(...); derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreatedOrderData extends OrderSummary {
    public OrderHeader getOrderHeader() {
        return null;
    }

    public com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] getProvideOrderActionsSummary() {
        return null;
    }
}
