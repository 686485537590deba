// Stand-in for the host platform's OrderRef; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderRef {
    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }
}
