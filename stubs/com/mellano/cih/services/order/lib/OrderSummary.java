// Stand-in for the host platform's OrderSummary; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderingactivities.lib.InstallmentsDetails;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class OrderSummary {
    private CreditEvaluationInfo creditEvaluationInfoX9;
    private OrderSummaryGeneralDetailsDT generalDetailsX1;

    public CreditEvaluationInfo getCreditEvaluationInfoX9() {
        return creditEvaluationInfoX9;
    }

    public OrderSummaryGeneralDetailsDT getGeneralDetailsX1() {
        return generalDetailsX1;
    }

    private OrderHeader orderHeader;

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public void setOrderHeader(OrderHeader arg0) {
        orderHeader = arg0;
    }

    private ReplaceOfferOrderActionsSummary[] replaceOfferOrderActionsSummary;

    public ReplaceOfferOrderActionsSummary[] getReplaceOfferOrderActionsSummary() {
        return replaceOfferOrderActionsSummary;
    }

    private TotalPrices totalPrices;

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    private WaiveAndOverrideInfoDT[] waiveAndOverrideInfoX1;

    public WaiveAndOverrideInfoDT[] getWaiveAndOverrideInfoX1() {
        return waiveAndOverrideInfoX1;
    }

    private OrderSummaryAppointmentDetailsDT[] appointmentDetailsX1;

    public void setAppointmentDetailsX1(OrderSummaryAppointmentDetailsDT[] arg0) {
        appointmentDetailsX1 = arg0;
    }

    private String barIDX1;

    public void setBarIDX1(String arg0) {
        barIDX1 = arg0;
    }

    private double changeInMonthlyChargesX1;

    public void setChangeInMonthlyChargesX1(double arg0) {
        changeInMonthlyChargesX1 = arg0;
    }

    private OrderSummaryConfigurationDetailsDT[] configurationDetailsX1;

    public void setConfigurationDetailsX1(OrderSummaryConfigurationDetailsDT[] arg0) {
        configurationDetailsX1 = arg0;
    }

    public void setCreditEvaluationInfoX9(CreditEvaluationInfo arg0) {
        creditEvaluationInfoX9 = arg0;
    }

    private OrderSummaryEquipmentDetailsDT[] equipmentDetailsX1;

    public void setEquipmentDetailsX1(OrderSummaryEquipmentDetailsDT[] arg0) {
        equipmentDetailsX1 = arg0;
    }

    public void setGeneralDetailsX1(OrderSummaryGeneralDetailsDT arg0) {
        generalDetailsX1 = arg0;
    }

    private InstallmentsDetails[] installmentsDetailsX9;

    public void setInstallmentsDetailsX9(InstallmentsDetails[] arg0) {
        installmentsDetailsX9 = arg0;
    }

    public void setInstallmentsDetailsX9(int arg0, InstallmentsDetails arg1) {
        installmentsDetailsX9[arg0] = arg1;
    }

    private boolean isProposalModeX1;

    public void setIsProposalModeX1(boolean arg0) {
        isProposalModeX1 = arg0;
    }

    private String paymentDeliveryMethodX9;

    public void setPaymentDeliveryMethodX9(String arg0) {
        paymentDeliveryMethodX9 = arg0;
    }
}
