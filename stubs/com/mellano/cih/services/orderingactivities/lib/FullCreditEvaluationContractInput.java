// Stand-in for the host platform's FullCreditEvaluationContractInput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class FullCreditEvaluationContractInput {
    public String getAffiliateX9() {
        return null;
    }

    public String getOrderIDX9() {
        return null;
    }

    public String getRefNumberX9() {
        return null;
    }
}
