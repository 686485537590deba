// Stand-in for the host platform's DepositTotals; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class DepositTotals {
    public DepositTotals() {
    }

    private int taxTotalDepositX9;

    public int getTaxTotalDepositX9() {
        return taxTotalDepositX9;
    }

    private int totalAndTaxDepositX9;

    public int getTotalAndTaxDepositX9() {
        return totalAndTaxDepositX9;
    }

    private int totalDepositX9;

    public int getTotalDepositX9() {
        return totalDepositX9;
    }

    public void setTaxTotalDepositX9(double arg0) {
    }

    public void setTotalAndTaxDepositX9(double arg0) {
    }

    public void setTotalDepositX9(double arg0) {
    }
}
