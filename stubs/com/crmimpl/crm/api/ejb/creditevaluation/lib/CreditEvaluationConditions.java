// Stand-in for the host platform's CreditEvaluationConditions; derived from this project's calls.
package com.crmimpl.crm.api.ejb.creditevaluation.lib;

public class CreditEvaluationConditions {
    public CreditEvaluationConditions() {
    }

    public void setDepositAmountX2(String arg0) {
    }

    public void setInstalllmentAmountX2(String arg0) {
    }

    public void setInstallmentZeroX2(String arg0) {
    }

    public void setNumberOfInstallmentsX2(String arg0) {
    }

    public void setOrdeActionIDX2(String arg0) {
    }

    public void setRCAmountX2(String arg0) {
    }
}
