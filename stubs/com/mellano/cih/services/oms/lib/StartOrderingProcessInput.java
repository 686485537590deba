// Stand-in for the host platform's StartOrderingProcessInput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.services.order.lib.OrderID;

public class StartOrderingProcessInput {
    public StartOrderingProcessInput() {
    }

    private OrderID orderID;

    public void setOrderID(OrderID arg0) {
        orderID = arg0;
    }
}
