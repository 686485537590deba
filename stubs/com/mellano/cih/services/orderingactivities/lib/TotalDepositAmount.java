// Stand-in for the host platform's TotalDepositAmount; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TotalDepositAmount {
    public double getActualTotalAmount() {
        return 0;
    }

    public int getOriginalTotalAmount() {
        return 0;
    }

    public int getTaxTotalAmountX9() {
        return 0;
    }

    public void setTaxTotalAmountX9(double arg0) {
    }

    public void setTotalAndTaxAmountX9(double arg0) {
    }
}
