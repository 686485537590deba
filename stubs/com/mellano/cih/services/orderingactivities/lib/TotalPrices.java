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

    private int originalTotalRC;

    public int getOriginalTotalRC() {
        return originalTotalRC;
    }

    public double getOverrideTotalRCX1() {
        return overrideTotalRCX1;
    }

    public double getOverridenTotalICX9() {
        return overridenTotalICX9;
    }

    private int previousTotalRC;

    public int getPreviousTotalRC() {
        return previousTotalRC;
    }

    public int getTaxTotalICX9() {
        return taxTotalICX9;
    }

    private int taxTotalOC;

    public int getTaxTotalOC() {
        return taxTotalOC;
    }

    private int taxTotalRC;

    public int getTaxTotalRC() {
        return taxTotalRC;
    }

    private int totalICX9;

    public int getTotalICX9() {
        return totalICX9;
    }

    private int totalOC;

    public int getTotalOC() {
        return totalOC;
    }

    private int totalRC;

    public int getTotalRC() {
        return totalRC;
    }

    public int getTotalWithTaxICX9() {
        return totalWithTaxICX9;
    }

    private double totalWithTaxOCX9;

    public double getTotalWithTaxOCX9() {
        return totalWithTaxOCX9;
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
