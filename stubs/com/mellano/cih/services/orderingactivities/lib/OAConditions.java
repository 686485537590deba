// Stand-in for the host platform's OAConditions; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OAConditions {
    private Object hostOrderActionIdX9;
    private Object hostNumRCInAdvancedX9;
    private Object hostNumOfInstallmentsX9;
    private Object hostInstallmentZeroX9;
    private Object hostInstallmentAmountX9;
    private Object hostDepositX9;
    public OAConditions() {
    }

    public String getDepositX9() {
        return (String) (Object) hostDepositX9;
    }

    public String getInstallmentAmountX9() {
        return (String) (Object) hostInstallmentAmountX9;
    }

    public String getInstallmentZeroX9() {
        return (String) (Object) hostInstallmentZeroX9;
    }

    public String getNumOfInstallmentsX9() {
        return (String) (Object) hostNumOfInstallmentsX9;
    }

    public String getNumRCInAdvancedX9() {
        return (String) (Object) hostNumRCInAdvancedX9;
    }

    public String getOrderActionIdX9() {
        return (String) (Object) hostOrderActionIdX9;
    }

    public void setDepositX9(Object arg0) {
        hostDepositX9 = arg0;
    }

    public void setInstallmentAmountX9(Object arg0) {
        hostInstallmentAmountX9 = arg0;
    }

    public void setInstallmentZeroX9(Object arg0) {
        hostInstallmentZeroX9 = arg0;
    }

    public void setNumOfInstallmentsX9(Object arg0) {
        hostNumOfInstallmentsX9 = arg0;
    }

    public void setNumRCInAdvancedX9(Object arg0) {
        hostNumRCInAdvancedX9 = arg0;
    }

    public void setOrderActionIdX9(Object arg0) {
        hostOrderActionIdX9 = arg0;
    }
}
