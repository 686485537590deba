// Stand-in for the host platform's OrderActionID; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionID {
    private String orderActionID;
    /** The order action's id in the OMS (EntityIDBaseAssist reads it). */
    private String omsMasterId;

    public OrderActionID() {
    }

    public String getOrderActionID() {
        return orderActionID;
    }

    public void setOrderActionID(String arg0) {
        orderActionID = arg0;
    }
}
