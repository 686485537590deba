// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput.getCreatedOrderData(...); derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreatedOrderData extends OrderSummary {
    private com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] provideOrderActionsSummary;

    public com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] getProvideOrderActionsSummary() {
        return provideOrderActionsSummary;
    }

    public void setProvideOrderActionsSummary(com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails[] arg0) {
        provideOrderActionsSummary = arg0;
    }
}
