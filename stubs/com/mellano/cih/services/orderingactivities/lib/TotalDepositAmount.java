// Stand-in for the host platform's TotalDepositAmount; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TotalDepositAmount {
    private double actualTotalAmount;

    public double getActualTotalAmount() {
        return actualTotalAmount;
    }

    private double originalTotalAmount;

    public double getOriginalTotalAmount() {
        return originalTotalAmount;
    }

    private double taxTotalAmountX9;

    public double getTaxTotalAmountX9() {
        return taxTotalAmountX9;
    }

    public void setTaxTotalAmountX9(double arg0) {
        taxTotalAmountX9 = arg0;
    }

    private double totalAndTaxAmountX9;

    public double getTotalAndTaxAmountX9() {
        return totalAndTaxAmountX9;
    }

    public void setTotalAndTaxAmountX9(double arg0) {
        totalAndTaxAmountX9 = arg0;
    }
}
