// Stand-in for the host platform's RetrieveOrderActionInput: the ids of the order actions to retrieve.
package com.mellano.cih.services.orderaction.lib;

public class RetrieveOrderActionInput {
    private OrderActionID[] orderActionIDs;

    public OrderActionID[] getOrderActionIDs() {
        return orderActionIDs;
    }
}
