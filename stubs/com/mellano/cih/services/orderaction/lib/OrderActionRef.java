// Stand-in for the host platform's OrderActionRef; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionRef {
    public OrderActionRef() {
    }

    public void setOrderActionID(OrderActionID arg0) {
    }
}
