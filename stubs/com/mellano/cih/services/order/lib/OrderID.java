// Stand-in for the host platform's OrderID; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class OrderID {
    public String getOrderID() {
        return null;
    }
}
