// Stand-in for the host platform's PurchaseLimitControllerInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitControllerInput {
    public String getOrderRefIDX11() {
        return null;
    }

    public String getReplaceOfferApIDX11() {
        return null;
    }
}
