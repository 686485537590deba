// Stand-in for the host platform's RetrieveCreditEvaluationResponse; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class RetrieveCreditEvaluationResponse {
    public RetrieveCreditEvaluationResponse() {
    }

    private String accreditationTypeX2;

    public void setAccreditationTypeX2(String arg0) {
        accreditationTypeX2 = arg0;
    }

    private String creditRegionX2;

    public void setCreditRegionX2(String arg0) {
        creditRegionX2 = arg0;
    }

    private GetCreditScoreResponseInfo getCreditScoreResponseInfoX2;

    public void setGetCreditScoreResponseInfoX2(GetCreditScoreResponseInfo arg0) {
        getCreditScoreResponseInfoX2 = arg0;
    }

    private NumberOfLinesAllowedPerGAMAandProductType[] numberOfLinesAllowedPerGAMAandProductTypeX2;

    public void setNumberOfLinesAllowedPerGAMAandProductTypeX2(NumberOfLinesAllowedPerGAMAandProductType[] arg0) {
        numberOfLinesAllowedPerGAMAandProductTypeX2 = arg0;
    }

    private PurchaseLimitAndCreditScorePerOrderType[] purchaseLimitAndCreditScorePerOrderTypeX2;

    public void setPurchaseLimitAndCreditScorePerOrderTypeX2(PurchaseLimitAndCreditScorePerOrderType[] arg0) {
        purchaseLimitAndCreditScorePerOrderTypeX2 = arg0;
    }
}
