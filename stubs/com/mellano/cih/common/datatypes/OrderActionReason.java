// Stand-in for the host platform's OrderActionReason; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;

public class OrderActionReason {
    private OrderActionReasonRVT reason;

    public OrderActionReason() {
    }

    public OrderActionReasonRVT getReason() {
        return reason;
    }

    public void setReason(OrderActionReasonRVT arg0) {
        reason = arg0;
    }

    private String orderActionReasonId;

    public void setOrderActionReasonId(String arg0) {
        orderActionReasonId = arg0;
    }
}
