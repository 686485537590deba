// Stand-in for the host platform's OAConditions; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OAConditions {
    public OAConditions() {
    }

    public String getDepositX9() {
        return null;
    }

    public String getInstallmentAmountX9() {
        return null;
    }

    public String getInstallmentZeroX9() {
        return null;
    }

    public String getNumOfInstallmentsX9() {
        return null;
    }

    public String getNumRCInAdvancedX9() {
        return null;
    }

    public String getOrderActionIdX9() {
        return null;
    }

    public void setDepositX9(Object arg0) {
    }

    public void setInstallmentAmountX9(Object arg0) {
    }

    public void setInstallmentZeroX9(Object arg0) {
    }

    public void setNumOfInstallmentsX9(Object arg0) {
    }

    public void setNumRCInAdvancedX9(Object arg0) {
    }

    public void setOrderActionIdX9(Object arg0) {
    }
}
