// Stand-in for the host platform's CheckCustomerCreditContractOutputForSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CheckCustomerCreditContractOutputForSDO {
    private Object installationFeeX11;
    private String evaluationStatusX9;
    private String acquisitionTypeX9;
    private String creditDistributorX9;
    private String creditScoreX9;
    private String externalOrderIdX9;
    private String planTypeX9;
    private String purchaseLimitX9;

    public CheckCustomerCreditContractOutputForSDO() {
    }

    public String getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    public String getCreditDistributorX9() {
        return creditDistributorX9;
    }

    private String creditRegionX9;

    public String getCreditRegionX9() {
        return creditRegionX9;
    }

    public String getCreditScoreX9() {
        return creditScoreX9;
    }

    public Object getEvaluationStatusX9() {
        return evaluationStatusX9;
    }

    private String[] exceptionsX9;

    public String[] getExceptionsX9() {
        return exceptionsX9;
    }

    public String getExternalOrderIdX9() {
        return externalOrderIdX9;
    }

    private String gAMAX9;

    public String getGAMAX9() {
        return gAMAX9;
    }

    public String getInstallationFeeX11() {
        return (String) installationFeeX11;
    }

    private String[] listOfRequiredDocumentsX9;

    public String[] getListOfRequiredDocumentsX9() {
        return listOfRequiredDocumentsX9;
    }

    public String getPlanTypeX9() {
        return planTypeX9;
    }

    public String getPurchaseLimitX9() {
        return purchaseLimitX9;
    }

    private String refIdX9;

    public String getRefIdX9() {
        return refIdX9;
    }

    private String totalLinesInGamaX9;

    public String getTotalLinesInGamaX9() {
        return totalLinesInGamaX9;
    }

    private int totalNumberOfLinesX9;

    public int getTotalNumberOfLinesX9() {
        return totalNumberOfLinesX9;
    }

    private boolean evidentRequiredX9;

    public boolean isEvidentRequiredX9() {
        return evidentRequiredX9;
    }

    public void setAcquisitionTypeX9(String arg0) {
        acquisitionTypeX9 = arg0;
    }

    private String cERejectMessageX9;

    public void setCERejectMessageX9(String arg0) {
        cERejectMessageX9 = arg0;
    }

    public void setCreditDistributorX9(String arg0) {
        creditDistributorX9 = arg0;
    }

    public void setCreditScoreX9(String arg0) {
        creditScoreX9 = arg0;
    }

    public void setEvaluationStatusX9(String arg0) {
        evaluationStatusX9 = arg0;
    }

    public void setExternalOrderIdX9(String arg0) {
        externalOrderIdX9 = arg0;
    }

    public void setInstallationFeeX11(Object arg0) {
        installationFeeX11 = arg0;
    }

    private String noOfInstallmentsAllowedX11;

    public void setNoOfInstallmentsAllowedX11(String arg0) {
        noOfInstallmentsAllowedX11 = arg0;
    }

    private Object openDebtAmountX11;

    public void setOpenDebtAmountX11(Object arg0) {
        openDebtAmountX11 = arg0;
    }

    public void setPlanTypeX9(String arg0) {
        planTypeX9 = arg0;
    }

    private Object purchaseLimitWlnX11;

    public void setPurchaseLimitWlnX11(Object arg0) {
        purchaseLimitWlnX11 = arg0;
    }

    public void setPurchaseLimitX9(String arg0) {
        purchaseLimitX9 = arg0;
    }

    public void setTotalNumberOfLinesX9(Object arg0) {
        totalNumberOfLinesX9 = (Integer) arg0;
    }
}
