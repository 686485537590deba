// Stand-in for the host platform's PurchaseLimitAndCreditScorePerOrderType; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitAndCreditScorePerOrderType {
    public Object getCreditScoreCodeX11() {
        return null;
    }

    public Object getOaTypeX11() {
        return null;
    }

    public Object getPurchaseLimitWIrelineX11() {
        return null;
    }

    public Object getPurchaseLimitX11() {
        return null;
    }
}
