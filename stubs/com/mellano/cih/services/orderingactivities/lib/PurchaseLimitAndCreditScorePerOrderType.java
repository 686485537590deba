// Stand-in for the host platform's PurchaseLimitAndCreditScorePerOrderType; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class PurchaseLimitAndCreditScorePerOrderType {
    private Object creditScoreCodeX11;

    public Object getCreditScoreCodeX11() {
        return creditScoreCodeX11;
    }

    private Object oaTypeX11;

    public Object getOaTypeX11() {
        return oaTypeX11;
    }

    private Object purchaseLimitWIrelineX11;

    public Object getPurchaseLimitWIrelineX11() {
        return purchaseLimitWIrelineX11;
    }

    private Object purchaseLimitX11;

    public Object getPurchaseLimitX11() {
        return purchaseLimitX11;
    }
}
