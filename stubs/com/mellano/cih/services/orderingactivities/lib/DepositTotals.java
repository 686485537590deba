// Stand-in for the host platform's DepositTotals; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class DepositTotals {
    public DepositTotals() {
    }

    private double taxTotalDepositX9;

    public double getTaxTotalDepositX9() {
        return taxTotalDepositX9;
    }

    private double totalAndTaxDepositX9;

    public double getTotalAndTaxDepositX9() {
        return totalAndTaxDepositX9;
    }

    private double totalDepositX9;

    public double getTotalDepositX9() {
        return totalDepositX9;
    }

    public void setTaxTotalDepositX9(double arg0) {
        taxTotalDepositX9 = arg0;
    }

    public void setTotalAndTaxDepositX9(double arg0) {
        totalAndTaxDepositX9 = arg0;
    }

    public void setTotalDepositX9(double arg0) {
        totalDepositX9 = arg0;
    }
}
