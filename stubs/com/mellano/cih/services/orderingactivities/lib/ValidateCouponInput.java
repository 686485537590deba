// Stand-in for the host platform's ValidateCouponInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateCouponInput {
    private String couponIDX9;

    public String getCouponIDX9() {
        return couponIDX9;
    }

    private String productNameX9;

    public String getProductNameX9() {
        return productNameX9;
    }
}
