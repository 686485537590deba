// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.SendNotificationInputPHD.getOrderActionX1(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionX1 {
    public OrderActionDetails getOrderActionDetails() {
        return null;
    }

    public OrderActionID getOrderActionID() {
        return null;
    }
}
