// Stand-in for the host platform's CancelOrderActionData; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;

public class CancelOrderActionData {
    public CancelOrderActionData() {
    }

    private OrderActionReasonRVT cancelReason;

    public void setCancelReason(OrderActionReasonRVT arg0) {
        cancelReason = arg0;
    }

    private OrderActionReasonFreeText cancelUserText;

    public void setCancelUserText(OrderActionReasonFreeText arg0) {
        cancelUserText = arg0;
    }

    private OrderActionRef orderActionRef;

    public OrderActionRef getOrderActionRef() {
        return orderActionRef;
    }

    public void setOrderActionRef(OrderActionRef arg0) {
        orderActionRef = arg0;
    }
}
