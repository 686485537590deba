// Stand-in for the host platform's OrderID; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderID {

    private String orderID;
    private String omsMasterId;
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String arg0) {
        orderID = arg0;
    }
}
