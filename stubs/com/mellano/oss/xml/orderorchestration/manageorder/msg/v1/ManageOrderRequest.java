// Stand-in for the host platform's ManageOrderRequest; derived from this project's calls.
package com.mellano.oss.xml.orderorchestration.manageorder.msg.v1;

import com.mellano.oss.xml.order.v1.OrderValue;

public class ManageOrderRequest {
    public ManageOrderRequest() {
    }

    private OrderValue manageOrder;

    public void setManageOrder(OrderValue arg0) {
        manageOrder = arg0;
    }
}
