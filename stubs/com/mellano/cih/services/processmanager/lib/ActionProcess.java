// Stand-in for the host platform's ActionProcess; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionID;

public class ActionProcess {
    private OrderActionID orderActionID;

    public OrderActionID getOrderActionID() {
        return orderActionID;
    }

    private String processID;

    public String getProcessID() {
        return processID;
    }

    public void setOrderActionID(OrderActionID arg0) {
        orderActionID = arg0;
    }

    public void setProcessID(String arg0) {
        processID = arg0;
    }
}
