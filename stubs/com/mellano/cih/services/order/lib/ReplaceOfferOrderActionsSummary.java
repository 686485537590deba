// Stand-in for the host platform's ReplaceOfferOrderActionsSummary; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionSummary;

public class ReplaceOfferOrderActionsSummary {
    private OrderActionSummary[] orderActionSummary;

    public OrderActionSummary[] getOrderActionSummary() {
        return orderActionSummary;
    }
}
