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

    public Object getDeposit() {
        return null;
    }

    public Object getInstallmentAmount() {
        return null;
    }

    public Object getInstallmentZero() {
        return null;
    }

    public Object getNumOfInstallments() {
        return null;
    }

    public Object getNumRCInAdvanced() {
        return null;
    }

    public Object getOrderActionId() {
        return null;
    }
}
