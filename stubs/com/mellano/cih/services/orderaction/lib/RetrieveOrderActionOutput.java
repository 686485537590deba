// Stand-in for the host platform's RetrieveOrderActionOutput: the order actions retrieved and the ids not found.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.common.datatypes.InvalidEntity;

public class RetrieveOrderActionOutput {
    private OrderAction[] orderActions;
    private InvalidEntity[] invalidEntities;

    public OrderAction[] getOrderActions() {
        return orderActions;
    }

    public void setOrderActions(OrderAction[] arg0) {
        orderActions = arg0;
    }

    public void setInvalidEntities(InvalidEntity[] arg0) {
        invalidEntities = arg0;
    }
}
