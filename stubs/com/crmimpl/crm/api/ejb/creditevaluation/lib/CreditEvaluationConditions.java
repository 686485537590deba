// Stand-in for the host platform's CreditEvaluationConditions; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class CreditEvaluationConditions {
    public CreditEvaluationConditions() {
    }

    private String depositAmountX2;

    public void setDepositAmountX2(String arg0) {
        depositAmountX2 = arg0;
    }

    private String installlmentAmountX2;

    public void setInstalllmentAmountX2(String arg0) {
        installlmentAmountX2 = arg0;
    }

    private String installmentZeroX2;

    public void setInstallmentZeroX2(String arg0) {
        installmentZeroX2 = arg0;
    }

    private String numberOfInstallmentsX2;

    public void setNumberOfInstallmentsX2(String arg0) {
        numberOfInstallmentsX2 = arg0;
    }

    private String ordeActionIDX2;

    public void setOrdeActionIDX2(String arg0) {
        ordeActionIDX2 = arg0;
    }

    private String rCAmountX2;

    public void setRCAmountX2(String arg0) {
        rCAmountX2 = arg0;
    }
}
