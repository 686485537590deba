// Stand-in for the host platform's Conditions; derived from this project's calls.
package com.amx.schema.creditcalculation.performfullcreditevaluation;

import java.util.ArrayList;

public class Conditions {
    public boolean containsKey(String arg0) {
        return false;
    }

    public ArrayList get(String arg0) {
        return null;
    }

    private Object deposit;

    public Object getDeposit() {
        return deposit;
    }

    private Object installmentAmount;

    public Object getInstallmentAmount() {
        return installmentAmount;
    }

    private Object installmentZero;

    public Object getInstallmentZero() {
        return installmentZero;
    }

    private Object numOfInstallments;

    public Object getNumOfInstallments() {
        return numOfInstallments;
    }

    private Object numRCInAdvanced;

    public Object getNumRCInAdvanced() {
        return numRCInAdvanced;
    }

    private Object orderActionId;

    public Object getOrderActionId() {
        return orderActionId;
    }
}
