// Stand-in for the host platform's OrderSummarySDO; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderSummarySDO {
    private OrderSummary orderSummary;

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }
}
