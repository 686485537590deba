// Stand-in for the host platform's PendingQuoteOrders; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PendingQuoteOrders {
    public PendingQuoteOrders() {
    }

    public void setOrderActionIDX9(String arg0) {
    }

    public void setOrderIDX9(String arg0) {
    }
}
