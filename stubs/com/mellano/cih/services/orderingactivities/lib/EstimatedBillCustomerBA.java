// Stand-in for the host platform's EstimatedBillCustomerBA; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EstimatedBillCustomerBA {
    private Object hostBaIdX1;
    private double taxesMonthX1;
    private double taxesOneTimeX1;
    private double taxesProratedX1;
    private double totalsBeforeTaxesMonthX1;
    private double totalsBeforeTaxesOneTimeX1;
    private double totalsBeforeTaxesProratedX1;

    public EstimatedBillCustomerBA() {
    }

    public String getBaIdX1() {
        return (String) (Object) hostBaIdX1;
    }

    public double getTaxesMonthX1() {
        return taxesMonthX1;
    }

    public double getTaxesOneTimeX1() {
        return taxesOneTimeX1;
    }

    public double getTaxesProratedX1() {
        return taxesProratedX1;
    }

    public double getTotalsBeforeTaxesMonthX1() {
        return totalsBeforeTaxesMonthX1;
    }

    public double getTotalsBeforeTaxesOneTimeX1() {
        return totalsBeforeTaxesOneTimeX1;
    }

    public double getTotalsBeforeTaxesProratedX1() {
        return totalsBeforeTaxesProratedX1;
    }

    public void setBaIdX1(Object arg0) {
        hostBaIdX1 = arg0;
    }

    public void setBillCycleEndDateX1(Object arg0) {
    }

    public void setBillCycleStartDateX1(Object arg0) {
    }

    public void setBillEstimBillNoPromosX1(double arg0) {
    }

    public void setBillEstimChargesX1(EstimatedBillCharge[] arg0) {
    }

    public void setBillEstimFirstBillX1(double arg0) {
    }

    public void setBillEstimNextBillX1(double arg0) {
    }

    public void setCustomerIdX1(Object arg0) {
    }

    public void setTaxesMonthX1(double arg0) {
        taxesMonthX1 = arg0;
    }

    public void setTaxesOneTimeX1(double arg0) {
        taxesOneTimeX1 = arg0;
    }

    public void setTaxesProratedX1(double arg0) {
        taxesProratedX1 = arg0;
    }

    public void setTotalsAfterTaxesMonthX1(double arg0) {
    }

    public void setTotalsAfterTaxesProratedX1(double arg0) {
    }

    public void setTotalsBeforeAfterOneTimeX1(double arg0) {
    }

    public void setTotalsBeforeTaxesMonthX1(double arg0) {
        totalsBeforeTaxesMonthX1 = arg0;
    }

    public void setTotalsBeforeTaxesOneTimeX1(double arg0) {
        totalsBeforeTaxesOneTimeX1 = arg0;
    }

    public void setTotalsBeforeTaxesProratedX1(double arg0) {
        totalsBeforeTaxesProratedX1 = arg0;
    }
}
