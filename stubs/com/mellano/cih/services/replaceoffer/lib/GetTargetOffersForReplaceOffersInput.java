// Stand-in for the host platform's GetTargetOffersForReplaceOffersInput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractInput;

public class GetTargetOffersForReplaceOffersInput {
    private String hostSalesChannelX9;

    private String[] candidateTargetOffersX9;
    private String creditScoreX9;
    private String customerIDX9;
    private boolean isToSkipPlanTypeFilterX9;
    private String sourceOffersIDX9;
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
        return (Object) (Object) hostSalesChannelX9;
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
        hostSalesChannelX9 = arg0;
    }

    public void setSourceOffersIDX9(String arg0) {
        sourceOffersIDX9 = arg0;
    }
}
