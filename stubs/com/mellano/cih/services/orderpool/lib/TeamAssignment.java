// Stand-in for the host platform's TeamAssignment; derived from this project's calls.
package com.mellano.cih.services.orderpool.lib;

import com.mellano.cih.services.order.lib.OrderRef;

public class TeamAssignment {
    public TeamAssignment() {
    }

    private OrderRef orderReferenceNumber;

    public OrderRef getOrderReferenceNumber() {
        return orderReferenceNumber;
    }

    public void setAutomaticActivity(Object arg0) {
    }

    public void setCheckedOut(Object arg0) {
    }

    public void setCompleteManually(Object arg0) {
    }
}
