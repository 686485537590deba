// Stand-in for the host platform's GetCreditScoreResponseInfo; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class GetCreditScoreResponseInfo {
    private Object purchaseLimitWIrelineX2;
    private Object openDebtAmountX2;
    private Object installationFeeX2;
    private Object numberOfInstallmentsAllowedX2;
    private String planTypeX2;

    public GetCreditScoreResponseInfo() {
    }

    private String acquisitionTypeX2;

    public String getAcquisitionTypeX2() {
        return acquisitionTypeX2;
    }

    private String creditScoreCodeX2;

    public String getCreditScoreCodeX2() {
        return creditScoreCodeX2;
    }

    private String gAMAX2;

    public String getGAMAX2() {
        return gAMAX2;
    }

    public String getInstallationFeeX2() {
        return (String) installationFeeX2;
    }

    public Object getNumberOfInstallmentsAllowedX2() {
        return numberOfInstallmentsAllowedX2;
    }

    public String getOpenDebtAmountX2() {
        return (String) openDebtAmountX2;
    }

    public String getPlanTypeX2() {
        return planTypeX2;
    }

    public String getPurchaseLimitWIrelineX2() {
        return (String) purchaseLimitWIrelineX2;
    }

    private String purchaseLimitX2;

    public String getPurchaseLimitX2() {
        return purchaseLimitX2;
    }

    private Object totalNumberOfLinesX2;

    public Object getTotalNumberOfLinesX2() {
        return totalNumberOfLinesX2;
    }

    public void setInstallationFeeX2(Object arg0) {
        installationFeeX2 = arg0;
    }

    private String[] listOfRequiredDocumentsX2;

    public void setListOfRequiredDocumentsX2(String[] arg0) {
        listOfRequiredDocumentsX2 = arg0;
    }

    public void setNumberOfInstallmentsAllowedX2(Object arg0) {
        numberOfInstallmentsAllowedX2 = arg0;
    }

    public void setOpenDebtAmountX2(Object arg0) {
        openDebtAmountX2 = arg0;
    }

    public void setPlanTypeX2(String arg0) {
        planTypeX2 = arg0;
    }

    public void setPurchaseLimitWIrelineX2(Object arg0) {
        purchaseLimitWIrelineX2 = arg0;
    }
}
