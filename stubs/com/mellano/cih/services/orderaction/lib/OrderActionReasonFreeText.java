// Stand-in for the host platform's OrderActionReasonFreeText; derived from this project's calls.
package com.mellano.cih.services.orderaction.lib;

public class OrderActionReasonFreeText {
    public OrderActionReasonFreeText() {
    }

    public void setOrderActionReasonFreeText(String arg0) {
    }
}
