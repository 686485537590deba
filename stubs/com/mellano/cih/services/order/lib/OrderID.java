// Stand-in for the host platform's OrderID; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderID {

    private String orderID;
    /** The order's id in the OMS (EntityIDBaseAssist reads it): the order id, one value with it. */
    private String omsMasterId;
    public String getOrderID() {
        return orderID != null ? orderID : omsMasterId;
    }

    public void setOrderID(String arg0) {
        orderID = arg0;
        omsMasterId = arg0;
    }
}
