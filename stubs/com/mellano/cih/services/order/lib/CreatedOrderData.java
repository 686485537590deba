// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput.getCreatedOrderData(...); derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreatedOrderData {
    public OrderHeader getOrderHeader() {
        return null;
    }

    public Object[] getProvideOrderActionsSummary() {
        return null;
    }
}
