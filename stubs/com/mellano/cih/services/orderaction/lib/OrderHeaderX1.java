// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD.getOrderHeaderX1(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.order.lib.OrderID;

public class OrderHeaderX1 {
    private OrderID orderID;

    public OrderID getOrderID() {
        return orderID;
    }
}
