// Stand-in for the host platform's ActionProcess; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionID;

public class ActionProcess {
    public OrderActionID getOrderActionID() {
        return null;
    }

    public String getProcessID() {
        return null;
    }
}
