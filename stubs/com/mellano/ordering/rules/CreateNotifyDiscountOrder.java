// Stand-in for the host platform's CreateNotifyDiscountOrder; derived from this project's calls.
package com.mellano.ordering.rules;

import mellano.oms.oem.OmOrder;

public class CreateNotifyDiscountOrder {
    public OmOrder executedOrder;
    public OmOrder newOrder;

    public CreateNotifyDiscountOrder() {
    }

    protected void postUpdateDiscountByRuleResultsHook() {
    }
}
