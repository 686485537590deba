// Stand-in for the host platform's PurchaseLimitControllerInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitControllerInput {
    private String orderRefIDX11;

    public String getOrderRefIDX11() {
        return orderRefIDX11;
    }

    private String replaceOfferApIDX11;

    public String getReplaceOfferApIDX11() {
        return replaceOfferApIDX11;
    }
}
