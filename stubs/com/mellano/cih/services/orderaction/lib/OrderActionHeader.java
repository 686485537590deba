// Stand-in for the host platform's OrderActionHeader; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionHeader {
    public OrderActionHeader() {
    }

    private OrderActionID orderActionID;

    public OrderActionID getOrderActionID() {
        return orderActionID;
    }

    public void setOrderActionID(OrderActionID arg0) {
        orderActionID = arg0;
    }
}
