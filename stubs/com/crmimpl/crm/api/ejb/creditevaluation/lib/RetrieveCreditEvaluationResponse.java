// Stand-in for the host platform's RetrieveCreditEvaluationResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class RetrieveCreditEvaluationResponse {
    public RetrieveCreditEvaluationResponse() {
    }

    public void setAccreditationTypeX2(String arg0) {
    }

    public void setCreditRegionX2(String arg0) {
    }

    public void setGetCreditScoreResponseInfoX2(GetCreditScoreResponseInfo arg0) {
    }

    public void setNumberOfLinesAllowedPerGAMAandProductTypeX2(NumberOfLinesAllowedPerGAMAandProductType[] arg0) {
    }

    public void setPurchaseLimitAndCreditScorePerOrderTypeX2(PurchaseLimitAndCreditScorePerOrderType[] arg0) {
    }
}
