// Stand-in for the host platform's OrderActionReasonFreeText; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionReasonFreeText {
    public OrderActionReasonFreeText() {
    }

    private String orderActionReasonFreeText;

    public void setOrderActionReasonFreeText(String arg0) {
        orderActionReasonFreeText = arg0;
    }
}
