// Stand-in for the host platform's DepositTotals; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class DepositTotals {
    public DepositTotals() {
    }

    public int getTaxTotalDepositX9() {
        return 0;
    }

    public int getTotalAndTaxDepositX9() {
        return 0;
    }

    public int getTotalDepositX9() {
        return 0;
    }

    public void setTaxTotalDepositX9(double arg0) {
    }

    public void setTotalAndTaxDepositX9(double arg0) {
    }

    public void setTotalDepositX9(double arg0) {
    }
}
