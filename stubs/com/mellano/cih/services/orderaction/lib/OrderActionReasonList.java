// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderaction.lib.OrderActionDetails.getOrderActionReasonList(...); derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionReasonList {
    private String reasonText;

    public void setReasonText(String arg0) {
        reasonText = arg0;
    }
}
