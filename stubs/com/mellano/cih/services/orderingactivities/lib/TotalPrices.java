// Stand-in for the host platform's TotalPrices; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TotalPrices {
    private int discountTotalICX9;
    private int originalTotalICX9;
    private double overrideTotalRCX1;
    private double overridenTotalICX9;
    private int taxTotalICX9;
    private int totalWithTaxICX9;

    public int getDiscountTotalICX9() {
        return discountTotalICX9;
    }

    public int getOriginalTotalICX9() {
        return originalTotalICX9;
    }

    public int getOriginalTotalRC() {
        return 0;
    }

    public double getOverrideTotalRCX1() {
        return overrideTotalRCX1;
    }

    public double getOverridenTotalICX9() {
        return overridenTotalICX9;
    }

    public int getPreviousTotalRC() {
        return 0;
    }

    public int getTaxTotalICX9() {
        return taxTotalICX9;
    }

    public int getTaxTotalOC() {
        return 0;
    }

    public int getTaxTotalRC() {
        return 0;
    }

    public int getTotalICX9() {
        return 0;
    }

    public int getTotalOC() {
        return 0;
    }

    public int getTotalRC() {
        return 0;
    }

    public int getTotalWithTaxICX9() {
        return totalWithTaxICX9;
    }

    public double getTotalWithTaxOCX9() {
        return 0;
    }

    public void setDiscountTotalICX9(int arg0) {
        discountTotalICX9 = arg0;
    }

    public void setOriginalTotalICX9(int arg0) {
        originalTotalICX9 = arg0;
    }

    public void setOriginalTotalRC(double arg0) {
    }

    public void setOverrideTotalRCX1(double arg0) {
        overrideTotalRCX1 = arg0;
    }

    public void setOverridenTotalICX9(double arg0) {
        overridenTotalICX9 = arg0;
    }

    public void setPreviousTaxTotalRC(Object arg0) {
    }

    public void setTaxTotalICX9(int arg0) {
        taxTotalICX9 = arg0;
    }

    public void setTotalICX9(double arg0) {
    }

    public void setTotalWithTaxICX9(int arg0) {
        totalWithTaxICX9 = arg0;
    }

    public void setTotalWithTaxOCX9(int arg0) {
    }

    public void setTotalWithTaxRCX9(int arg0) {
    }
}
