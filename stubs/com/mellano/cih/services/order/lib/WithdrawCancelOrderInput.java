// Stand-in for the host platform's WithdrawCancelOrderInput: the order whose cancellation is withdrawn.
package com.mellano.cih.services.order.lib;

public class WithdrawCancelOrderInput {
    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }

    public void setOrderID(OrderID arg0) {
        orderID = arg0;
    }
}
