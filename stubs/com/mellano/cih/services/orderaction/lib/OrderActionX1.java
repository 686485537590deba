// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD.getOrderActionX1(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionX1 {
    private OrderActionDetails orderActionDetails;

    public OrderActionDetails getOrderActionDetails() {
        return orderActionDetails;
    }

    private OrderActionID orderActionID;

    public OrderActionID getOrderActionID() {
        return orderActionID;
    }
}
