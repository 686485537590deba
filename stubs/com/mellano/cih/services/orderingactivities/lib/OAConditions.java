// Stand-in for the host platform's OAConditions; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class OAConditions {
    private Object orderActionIdX9;
    private Object numRCInAdvancedX9;
    private Object numOfInstallmentsX9;
    private Object installmentZeroX9;
    private Object installmentAmountX9;
    private Object depositX9;
    public OAConditions() {
    }

    public String getDepositX9() {
        return (String) depositX9;
    }

    public String getInstallmentAmountX9() {
        return (String) installmentAmountX9;
    }

    public String getInstallmentZeroX9() {
        return (String) installmentZeroX9;
    }

    public String getNumOfInstallmentsX9() {
        return (String) numOfInstallmentsX9;
    }

    public String getNumRCInAdvancedX9() {
        return (String) numRCInAdvancedX9;
    }

    public String getOrderActionIdX9() {
        return (String) orderActionIdX9;
    }

    public void setDepositX9(Object arg0) {
        depositX9 = arg0;
    }

    public void setInstallmentAmountX9(Object arg0) {
        installmentAmountX9 = arg0;
    }

    public void setInstallmentZeroX9(Object arg0) {
        installmentZeroX9 = arg0;
    }

    public void setNumOfInstallmentsX9(Object arg0) {
        numOfInstallmentsX9 = arg0;
    }

    public void setNumRCInAdvancedX9(Object arg0) {
        numRCInAdvancedX9 = arg0;
    }

    public void setOrderActionIdX9(Object arg0) {
        orderActionIdX9 = arg0;
    }
}
