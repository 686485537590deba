// Stand-in for the host platform's EstimatedBillCustomerBA; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class EstimatedBillCustomerBA {
    private Object baIdX1;
    private double taxesMonthX1;
    private double taxesOneTimeX1;
    private double taxesProratedX1;
    private double totalsBeforeTaxesMonthX1;
    private double totalsBeforeTaxesOneTimeX1;
    private double totalsBeforeTaxesProratedX1;

    public EstimatedBillCustomerBA() {
    }

    public String getBaIdX1() {
        return (String) baIdX1;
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
        baIdX1 = arg0;
    }

    private Object billCycleEndDateX1;

    public void setBillCycleEndDateX1(Object arg0) {
        billCycleEndDateX1 = arg0;
    }

    private Object billCycleStartDateX1;

    public void setBillCycleStartDateX1(Object arg0) {
        billCycleStartDateX1 = arg0;
    }

    private double billEstimBillNoPromosX1;

    public void setBillEstimBillNoPromosX1(double arg0) {
        billEstimBillNoPromosX1 = arg0;
    }

    private EstimatedBillCharge[] billEstimChargesX1;

    public void setBillEstimChargesX1(EstimatedBillCharge[] arg0) {
        billEstimChargesX1 = arg0;
    }

    private double billEstimFirstBillX1;

    public void setBillEstimFirstBillX1(double arg0) {
        billEstimFirstBillX1 = arg0;
    }

    private double billEstimNextBillX1;

    public void setBillEstimNextBillX1(double arg0) {
        billEstimNextBillX1 = arg0;
    }

    private Object customerIdX1;

    public void setCustomerIdX1(Object arg0) {
        customerIdX1 = arg0;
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

    private double totalsAfterTaxesMonthX1;

    public void setTotalsAfterTaxesMonthX1(double arg0) {
        totalsAfterTaxesMonthX1 = arg0;
    }

    private double totalsAfterTaxesProratedX1;

    public void setTotalsAfterTaxesProratedX1(double arg0) {
        totalsAfterTaxesProratedX1 = arg0;
    }

    private double totalsBeforeAfterOneTimeX1;

    public void setTotalsBeforeAfterOneTimeX1(double arg0) {
        totalsBeforeAfterOneTimeX1 = arg0;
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
