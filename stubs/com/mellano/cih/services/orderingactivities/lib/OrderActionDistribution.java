// Stand-in for the host platform's OrderActionDistribution; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionHeader;

public class OrderActionDistribution {
    private NonPricePlanOneTimeCharges[] depositChargesX9;
    private String immediatePaymentAccountIDX1;
    private double immediatePaymentAmountX1;
    private long immediatePaymentInvoiceIDX1;
    private String isRCPaymentDoneX9;
    private long[] paymentIDX1;

    public NonPricePlanOneTimeCharges[] getDepositChargesX9() {
        return depositChargesX9;
    }

    public String getImmediatePaymentAccountIDX1() {
        return immediatePaymentAccountIDX1;
    }

    public double getImmediatePaymentAmountX1() {
        return immediatePaymentAmountX1;
    }

    public long getImmediatePaymentInvoiceIDX1() {
        return immediatePaymentInvoiceIDX1;
    }

    public String getIsRCPaymentDoneX9() {
        return isRCPaymentDoneX9;
    }

    private NonPricePlanOneTimeCharges oneTimeChargeDistribution;

    public NonPricePlanOneTimeCharges getOneTimeChargeDistribution() {
        return oneTimeChargeDistribution;
    }

    private OrderActionHeader orderActionHeader;

    public OrderActionHeader getOrderActionHeader() {
        return orderActionHeader;
    }

    public long[] getPaymentIDX1() {
        return paymentIDX1;
    }

    private ImplementedPricingReference[] pricingDistribution;

    public ImplementedPricingReference[] getPricingDistribution() {
        return pricingDistribution;
    }

    public void setOneTimeChargeDistribution(NonPricePlanOneTimeCharges arg0) {
        oneTimeChargeDistribution = arg0;
    }

    public void setOrderActionHeader(OrderActionHeader arg0) {
        orderActionHeader = arg0;
    }

    public void setPricingDistribution(ImplementedPricingReference[] arg0) {
        pricingDistribution = arg0;
    }

    public void setDepositChargesX9(NonPricePlanOneTimeCharges[] arg0) {
        depositChargesX9 = arg0;
    }

    public void setImmediatePaymentAccountIDX1(String arg0) {
        immediatePaymentAccountIDX1 = arg0;
    }

    public void setImmediatePaymentAmountX1(double arg0) {
        immediatePaymentAmountX1 = arg0;
    }

    private long immediatePaymentCreditIDX1;

    public void setImmediatePaymentCreditIDX1(long arg0) {
        immediatePaymentCreditIDX1 = arg0;
    }

    public void setImmediatePaymentInvoiceIDX1(long arg0) {
        immediatePaymentInvoiceIDX1 = arg0;
    }

    public void setIsRCPaymentDoneX9(String arg0) {
        isRCPaymentDoneX9 = arg0;
    }

    public void setPaymentIDX1(long[] arg0) {
        paymentIDX1 = arg0;
    }
}
