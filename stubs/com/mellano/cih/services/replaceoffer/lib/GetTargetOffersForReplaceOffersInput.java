// Stand-in for the host platform's GetTargetOffersForReplaceOffersInput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractInput;

public class GetTargetOffersForReplaceOffersInput {
    private String salesChannelX9;

    private String[] candidateTargetOffersX9;
    private String creditScoreX9;
    private String customerIDX9;
    private boolean isToSkipPlanTypeFilterX9;
    private String sourceOffersIDX9;
    public String[] getCandidateTargetOffersX9() {
        return candidateTargetOffersX9;
    }

    private CheckCustomerCreditContractInput creditScoreInputX9;

    public CheckCustomerCreditContractInput getCreditScoreInputX9() {
        return creditScoreInputX9;
    }

    public String getCreditScoreX9() {
        return creditScoreX9;
    }

    public String getCustomerIDX9() {
        return customerIDX9;
    }

    public Object getSalesChannelX9() {
        return salesChannelX9;
    }

    public String getSourceOffersIDX9() {
        return sourceOffersIDX9;
    }

    private boolean creditCheckFilterRequiredX9;

    public boolean isCreditCheckFilterRequiredX9() {
        return creditCheckFilterRequiredX9;
    }

    private boolean isToSkipClassificationFilterX9;

    public boolean isIsToSkipClassificationFilterX9() {
        return isToSkipClassificationFilterX9;
    }

    public boolean isIsToSkipPlanTypeFilterX9() {
        return isToSkipPlanTypeFilterX9;
    }

    public void setCandidateTargetOffersX9(String[] arg0) {
        candidateTargetOffersX9 = arg0;
    }

    public void setCreditScoreX9(String arg0) {
        creditScoreX9 = arg0;
    }

    public void setCustomerIDX9(String arg0) {
        customerIDX9 = arg0;
    }

    public void setIsToSkipPlanTypeFilterX9(boolean arg0) {
        isToSkipPlanTypeFilterX9 = arg0;
    }

    public void setSalesChannelX9(String arg0) {
        salesChannelX9 = arg0;
    }

    public void setSourceOffersIDX9(String arg0) {
        sourceOffersIDX9 = arg0;
    }
}
