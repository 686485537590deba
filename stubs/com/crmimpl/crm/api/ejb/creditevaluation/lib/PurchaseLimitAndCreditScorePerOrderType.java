// Stand-in for the host platform's PurchaseLimitAndCreditScorePerOrderType; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class PurchaseLimitAndCreditScorePerOrderType {
    public PurchaseLimitAndCreditScorePerOrderType() {
    }

    private Object creditScoreCodeX2;

    public void setCreditScoreCodeX2(Object arg0) {
        creditScoreCodeX2 = arg0;
    }

    private Object oaTypeX2;

    public void setOaTypeX2(Object arg0) {
        oaTypeX2 = arg0;
    }

    private Object purchaseLimitWIrelineX2;

    public void setPurchaseLimitWIrelineX2(Object arg0) {
        purchaseLimitWIrelineX2 = arg0;
    }

    private Object purchaseLimitX2;

    public void setPurchaseLimitX2(Object arg0) {
        purchaseLimitX2 = arg0;
    }
}
