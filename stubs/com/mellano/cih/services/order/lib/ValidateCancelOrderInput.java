// Stand-in for the host platform's ValidateCancelOrderInput: the order actions whose cancellation is validated.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionID;

public class ValidateCancelOrderInput {
    private OrderActionID[] orderActionIDs;

    public OrderActionID[] getOrderActionIDs() {
        return orderActionIDs;
    }
}
