// Stand-in for the host platform's OrderActionRef; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionRef {
    public OrderActionRef() {
    }

    private OrderActionID orderActionID;

    public OrderActionID getOrderActionID() {
        return orderActionID;
    }

    public void setOrderActionID(OrderActionID arg0) {
        orderActionID = arg0;
    }
}
