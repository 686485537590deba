// Stand-in for the host platform's GetCreditScoreResponseInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetCreditScoreResponseInfo {
    private Integer totalNumberOfLinesX9;
    private Integer numberOfInstallmentsAllowedX11;
    public GetCreditScoreResponseInfo() {
    }

    private String acquisitionTypeX9;

    public String getAcquisitionTypeX9() {
        return acquisitionTypeX9;
    }

    private String cERejectMessageX9;

    public String getCERejectMessageX9() {
        return cERejectMessageX9;
    }

    private String creditScoreCodeX9;

    public String getCreditScoreCodeX9() {
        return creditScoreCodeX9;
    }

    private String evaluationStatusX9;

    public String getEvaluationStatusX9() {
        return evaluationStatusX9;
    }

    private Object firstNameX9;

    public Object getFirstNameX9() {
        return firstNameX9;
    }

    private String gAMAX9;

    public String getGAMAX9() {
        return gAMAX9;
    }

    private Object installationFeeX11;

    public Object getInstallationFeeX11() {
        return installationFeeX11;
    }

    private Object lastNameX9;

    public Object getLastNameX9() {
        return lastNameX9;
    }

    public Object getNumberOfInstallmentsAllowedX11() {
        return numberOfInstallmentsAllowedX11;
    }

    private Object openDebtAmountX11;

    public Object getOpenDebtAmountX11() {
        return openDebtAmountX11;
    }

    private Object paymentBehaviorX9;

    public Object getPaymentBehaviorX9() {
        return paymentBehaviorX9;
    }

    private String planTypeX9;

    public String getPlanTypeX9() {
        return planTypeX9;
    }

    private Object purchaseLimitWIrelineX11;

    public Object getPurchaseLimitWIrelineX11() {
        return purchaseLimitWIrelineX11;
    }

    private String purchaseLimitX9;

    public String getPurchaseLimitX9() {
        return purchaseLimitX9;
    }

    private Object secondLastNameX9;

    public Object getSecondLastNameX9() {
        return secondLastNameX9;
    }

    private Object secondNameX9;

    public Object getSecondNameX9() {
        return secondNameX9;
    }

    public Object getTotalNumberOfLinesX9() {
        return totalNumberOfLinesX9;
    }

    private Object uRLX9;

    public Object getURLX9() {
        return uRLX9;
    }

    private boolean equipmentImmediatePaymentRequiredX9;

    public boolean isEquipmentImmediatePaymentRequiredX9() {
        return equipmentImmediatePaymentRequiredX9;
    }

    private boolean rCPaymentInAdvancedRequiredX9;

    public boolean isRCPaymentInAdvancedRequiredX9() {
        return rCPaymentInAdvancedRequiredX9;
    }

    public void setNumberOfInstallmentsAllowedX11(Integer arg0) {
        numberOfInstallmentsAllowedX11 = arg0;
    }

    public void setTotalNumberOfLinesX9(Integer arg0) {
        totalNumberOfLinesX9 = arg0;
    }
}
