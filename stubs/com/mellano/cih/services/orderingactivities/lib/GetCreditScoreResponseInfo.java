// Stand-in for the host platform's GetCreditScoreResponseInfo; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetCreditScoreResponseInfo {
    private Integer hostTotalNumberOfLinesX9;
    private Integer hostNumberOfInstallmentsAllowedX11;
    public GetCreditScoreResponseInfo() {
    }

    public String getAcquisitionTypeX9() {
        return null;
    }

    public String getCERejectMessageX9() {
        return null;
    }

    public String getCreditScoreCodeX9() {
        return null;
    }

    public String getEvaluationStatusX9() {
        return null;
    }

    public Object getFirstNameX9() {
        return null;
    }

    public String getGAMAX9() {
        return null;
    }

    public Object getInstallationFeeX11() {
        return null;
    }

    public Object getLastNameX9() {
        return null;
    }

    public Object getNumberOfInstallmentsAllowedX11() {
        return (Object) (Object) hostNumberOfInstallmentsAllowedX11;
    }

    public Object getOpenDebtAmountX11() {
        return null;
    }

    public Object getPaymentBehaviorX9() {
        return null;
    }

    public String getPlanTypeX9() {
        return null;
    }

    public Object getPurchaseLimitWIrelineX11() {
        return null;
    }

    public String getPurchaseLimitX9() {
        return null;
    }

    public Object getSecondLastNameX9() {
        return null;
    }

    public Object getSecondNameX9() {
        return null;
    }

    public Object getTotalNumberOfLinesX9() {
        return (Object) (Object) hostTotalNumberOfLinesX9;
    }

    public Object getURLX9() {
        return null;
    }

    public boolean isEquipmentImmediatePaymentRequiredX9() {
        return false;
    }

    public boolean isRCPaymentInAdvancedRequiredX9() {
        return false;
    }

    public void setNumberOfInstallmentsAllowedX11(Integer arg0) {
        hostNumberOfInstallmentsAllowedX11 = arg0;
    }

    public void setTotalNumberOfLinesX9(Integer arg0) {
        hostTotalNumberOfLinesX9 = arg0;
    }
}
