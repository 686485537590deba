// Stand-in for the host platform's FullCreditEvaluationContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FullCreditEvaluationContractInput {
    private String affiliateX9;

    public String getAffiliateX9() {
        return affiliateX9;
    }

    private String orderIDX9;

    public String getOrderIDX9() {
        return orderIDX9;
    }

    private String refNumberX9;

    public String getRefNumberX9() {
        return refNumberX9;
    }
}
