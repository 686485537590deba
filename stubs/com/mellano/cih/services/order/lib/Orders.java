// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.order.lib.CancelOrderOutput.getOrders(...); derived from this project's calls.
package com.mellano.cih.services.order.lib;

import mellano.oms.infra.domains.OrderStatusTP;

public class Orders {
    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }

    public void setOrderID(OrderID arg0) {
        orderID = arg0;
    }

    private OrderStatusTP.OrderStatus orderStatus;

    public OrderStatusTP.OrderStatus getOrderStatus() {
        return orderStatus;
    }
}
