// Stand-in for the host platform's DistributionSDO; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class DistributionSDO {
    private OrderActionDistribution[] orderActionsDistribution;
    private String paymentDeliveryMethodCourierX9;
    private String paymentDeliveryMethodX9;
    private double taxTotalICX9;

    public OrderActionDistribution[] getOrderActionsDistribution() {
        return orderActionsDistribution;
    }

    public String getPaymentDeliveryMethodCourierX9() {
        return paymentDeliveryMethodCourierX9;
    }

    public String getPaymentDeliveryMethodX9() {
        return paymentDeliveryMethodX9;
    }

    private PaymentInfo[] paymentInfoArrayX9;

    public PaymentInfo[] getPaymentInfoArrayX9() {
        return paymentInfoArrayX9;
    }

    public double getTaxTotalICX9() {
        return taxTotalICX9;
    }

    private double totalICX9;

    public double getTotalICX9() {
        return totalICX9;
    }

    private String activityNameX9;

    public void setActivityNameX9(String arg0) {
        activityNameX9 = arg0;
    }

    private String courierFulfillmentX9;

    public void setCourierFulfillmentX9(String arg0) {
        courierFulfillmentX9 = arg0;
    }

    private DepositTotals depositTotalsX9;

    public void setDepositTotalsX9(DepositTotals arg0) {
        depositTotalsX9 = arg0;
    }

    private boolean isFirstNCDLoadX9;

    public void setIsFirstNCDLoadX9(boolean arg0) {
        isFirstNCDLoadX9 = arg0;
    }

    private String numberOfMonthsX9;

    public void setNumberOfMonthsX9(String arg0) {
        numberOfMonthsX9 = arg0;
    }

    public void setOrderActionsDistribution(OrderActionDistribution[] arg0) {
        orderActionsDistribution = arg0;
    }

    public void setPaymentDeliveryMethodCourierX9(String arg0) {
        paymentDeliveryMethodCourierX9 = arg0;
    }

    public void setPaymentDeliveryMethodX9(String arg0) {
        paymentDeliveryMethodX9 = arg0;
    }

    private String salesChannelX9;

    public void setSalesChannelX9(String arg0) {
        salesChannelX9 = arg0;
    }

    private boolean specialUserIndicatorX9;

    public void setSpecialUserIndicatorX9(boolean arg0) {
        specialUserIndicatorX9 = arg0;
    }

    public void setTaxTotalICX9(double arg0) {
        taxTotalICX9 = arg0;
    }

    public void setTotalICX9(double arg0) {
        totalICX9 = arg0;
    }
}
