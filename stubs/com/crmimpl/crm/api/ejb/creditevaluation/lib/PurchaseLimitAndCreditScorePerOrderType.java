// Stand-in for the host platform's PurchaseLimitAndCreditScorePerOrderType; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class PurchaseLimitAndCreditScorePerOrderType {
    public PurchaseLimitAndCreditScorePerOrderType() {
    }

    public void setCreditScoreCodeX2(Object arg0) {
    }

    public void setOaTypeX2(Object arg0) {
    }

    public void setPurchaseLimitWIrelineX2(Object arg0) {
    }

    public void setPurchaseLimitX2(Object arg0) {
    }
}
