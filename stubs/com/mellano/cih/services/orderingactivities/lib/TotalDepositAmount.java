// Stand-in for the host platform's TotalDepositAmount; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TotalDepositAmount {
    private double actualTotalAmount;

    public double getActualTotalAmount() {
        return actualTotalAmount;
    }

    private int originalTotalAmount;

    public int getOriginalTotalAmount() {
        return originalTotalAmount;
    }

    private int taxTotalAmountX9;

    public int getTaxTotalAmountX9() {
        return taxTotalAmountX9;
    }

    public void setTaxTotalAmountX9(double arg0) {
    }

    public void setTotalAndTaxAmountX9(double arg0) {
    }
}
