// Stand-in for the host platform's CancelOrderActionData; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;

public class CancelOrderActionData {
    public CancelOrderActionData() {
    }

    public void setCancelReason(OrderActionReasonRVT arg0) {
    }

    public void setCancelUserText(OrderActionReasonFreeText arg0) {
    }

    public void setOrderActionRef(OrderActionRef arg0) {
    }
}
