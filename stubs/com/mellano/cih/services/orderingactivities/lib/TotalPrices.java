// Stand-in for the host platform's TotalPrices; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class TotalPrices {
    private double discountTotalICX9;
    private double originalTotalICX9;
    private double overrideTotalRCX1;
    private double overridenTotalICX9;
    private double taxTotalICX9;
    private double totalWithTaxICX9;

    public double getDiscountTotalICX9() {
        return discountTotalICX9;
    }

    public double getOriginalTotalICX9() {
        return originalTotalICX9;
    }

    private double originalTotalRC;

    public double getOriginalTotalRC() {
        return originalTotalRC;
    }

    public double getOverrideTotalRCX1() {
        return overrideTotalRCX1;
    }

    public double getOverridenTotalICX9() {
        return overridenTotalICX9;
    }

    private double previousTotalRC;

    public double getPreviousTotalRC() {
        return previousTotalRC;
    }

    public double getTaxTotalICX9() {
        return taxTotalICX9;
    }

    private double taxTotalOC;

    public double getTaxTotalOC() {
        return taxTotalOC;
    }

    public void setTaxTotalOC(double arg0) {
        taxTotalOC = arg0;
    }

    private double taxTotalRC;

    public double getTaxTotalRC() {
        return taxTotalRC;
    }

    public void setTaxTotalRC(double arg0) {
        taxTotalRC = arg0;
    }

    private double totalICX9;

    public double getTotalICX9() {
        return totalICX9;
    }

    private double totalOC;

    public double getTotalOC() {
        return totalOC;
    }

    public void setTotalOC(double arg0) {
        totalOC = arg0;
    }

    private double totalRC;

    public double getTotalRC() {
        return totalRC;
    }

    public void setTotalRC(double arg0) {
        totalRC = arg0;
    }

    public double getTotalWithTaxICX9() {
        return totalWithTaxICX9;
    }

    private double totalWithTaxOCX9;

    public double getTotalWithTaxOCX9() {
        return totalWithTaxOCX9;
    }

    public void setDiscountTotalICX9(double arg0) {
        discountTotalICX9 = arg0;
    }

    public void setOriginalTotalICX9(double arg0) {
        originalTotalICX9 = arg0;
    }

    public void setOriginalTotalRC(double arg0) {
        originalTotalRC = arg0;
    }

    public void setOverrideTotalRCX1(double arg0) {
        overrideTotalRCX1 = arg0;
    }

    public void setOverridenTotalICX9(double arg0) {
        overridenTotalICX9 = arg0;
    }

    private Object previousTaxTotalRC;

    public void setPreviousTaxTotalRC(Object arg0) {
        previousTaxTotalRC = arg0;
    }

    public void setTaxTotalICX9(double arg0) {
        taxTotalICX9 = arg0;
    }

    public void setTotalICX9(double arg0) {
        totalICX9 = arg0;
    }

    public void setTotalWithTaxICX9(double arg0) {
        totalWithTaxICX9 = arg0;
    }

    public void setTotalWithTaxOCX9(double arg0) {
        totalWithTaxOCX9 = arg0;
    }

    private double totalWithTaxRCX9;

    public void setTotalWithTaxRCX9(double arg0) {
        totalWithTaxRCX9 = arg0;
    }
}
