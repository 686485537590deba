// Stand-in for the host platform's ValidateCouponInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ValidateCouponInput {
    public String getCouponIDX9() {
        return null;
    }

    public String getProductNameX9() {
        return null;
    }
}
