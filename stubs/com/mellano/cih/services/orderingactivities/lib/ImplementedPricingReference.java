// Stand-in for the host platform's ImplementedPricingReference; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.assignedproduct.lib.AssignedPricingReferenceID;
import com.mellano.cih.services.invoicing.lib.QuoteCustomerOffer;
import com.mellano.cih.services.oms.rvt.domain.ImplementedProductActionRVT;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import java.util.Date;

public class ImplementedPricingReference {
    private OrderingCatalogPricing catalogPricing;
    private ImplementedDistributionChannel immediatePaymentOCDistributionChannelX1;
    private QuoteCustomerOffer quoteCustomerOffer;
    private int rcMonthsInAdvanceX9;
    private String rcSequenceX9;
    private ChargeOverrideInformation recurringChargesOverrideInformationX1;
    private TotalPrices totalPrices;

    public ImplementedPricingReference() {
    }

    private AssignedPricingReferenceID assignedPricingID;

    public AssignedPricingReferenceID getAssignedPricingID() {
        return assignedPricingID;
    }

    public OrderingCatalogPricing getCatalogPricing() {
        return catalogPricing;
    }

    private ImplementedDistributionChannel distributionChannel;

    public ImplementedDistributionChannel getDistributionChannel() {
        return distributionChannel;
    }

    public ImplementedDistributionChannel getImmediatePaymentOCDistributionChannelX1() {
        return immediatePaymentOCDistributionChannelX1;
    }

    public QuoteCustomerOffer getQuoteCustomerOffer() {
        return quoteCustomerOffer;
    }

    public int getRcMonthsInAdvanceX9() {
        return rcMonthsInAdvanceX9;
    }

    public String getRcSequenceX9() {
        return rcSequenceX9;
    }

    public ChargeOverrideInformation getRecurringChargesOverrideInformationX1() {
        return recurringChargesOverrideInformationX1;
    }

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    private ImplementedProductActionRVT action;

    public void setAction(ImplementedProductActionRVT arg0) {
        action = arg0;
    }

    public void setCatalogPricing(OrderingCatalogPricing arg0) {
        catalogPricing = arg0;
    }

    public void setDistributionChannel(ImplementedDistributionChannel arg0) {
        distributionChannel = arg0;
    }

    public void setImmediatePaymentOCDistributionChannelX1(ImplementedDistributionChannel arg0) {
        immediatePaymentOCDistributionChannelX1 = arg0;
    }

    public void setQuoteCustomerOffer(QuoteCustomerOffer arg0) {
        quoteCustomerOffer = arg0;
    }

    public void setRcMonthsInAdvanceX9(int arg0) {
        rcMonthsInAdvanceX9 = arg0;
    }

    public void setRcSequenceX9(String arg0) {
        rcSequenceX9 = arg0;
    }

    public void setRecurringChargesOverrideInformationX1(ChargeOverrideInformation arg0) {
        recurringChargesOverrideInformationX1 = arg0;
    }

    private Date temporaryItemEndDateX1;

    public void setTemporaryItemEndDateX1(Date arg0) {
        temporaryItemEndDateX1 = arg0;
    }

    private Date temporaryItemStartDateX1;

    public void setTemporaryItemStartDateX1(Date arg0) {
        temporaryItemStartDateX1 = arg0;
    }

    public void setTotalPrices(TotalPrices arg0) {
        totalPrices = arg0;
    }
}
