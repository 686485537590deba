// Stand-in for the host platform's PendingQuoteOrders; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PendingQuoteOrders {
    public PendingQuoteOrders() {
    }

    private String orderActionIDX9;

    public void setOrderActionIDX9(String arg0) {
        orderActionIDX9 = arg0;
    }

    private String orderIDX9;

    public void setOrderIDX9(String arg0) {
        orderIDX9 = arg0;
    }
}
