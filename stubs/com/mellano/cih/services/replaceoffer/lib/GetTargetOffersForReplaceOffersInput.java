// Stand-in for the host platform's GetTargetOffersForReplaceOffersInput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractInput;

public class GetTargetOffersForReplaceOffersInput {
    public String[] getCandidateTargetOffersX9() {
        return null;
    }

    public CheckCustomerCreditContractInput getCreditScoreInputX9() {
        return null;
    }

    public String getCreditScoreX9() {
        return null;
    }

    public String getCustomerIDX9() {
        return null;
    }

    public Object getSalesChannelX9() {
        return null;
    }

    public String getSourceOffersIDX9() {
        return null;
    }

    public boolean isCreditCheckFilterRequiredX9() {
        return false;
    }

    public boolean isIsToSkipClassificationFilterX9() {
        return false;
    }

    public boolean isIsToSkipPlanTypeFilterX9() {
        return false;
    }
}
