// Stand-in for the host platform's ImplementedTopLevelProductDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileHeader;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class ImplementedTopLevelProductDetails {
    private OrderActionTypeRVT orderActionType;

    public ImplementedTopLevelProductDetails() {
    }

    private String[] candidateReplacingOfferIDs;

    public String[] getCandidateReplacingOfferIDs() {
        return candidateReplacingOfferIDs;
    }

    public void setCandidateReplacingOfferIDs(String[] arg0) {
        candidateReplacingOfferIDs = arg0;
    }

    private ImplementedOffer implementedOffer;

    public ImplementedOffer getImplementedOffer() {
        return implementedOffer;
    }

    public OrderActionTypeRVT getOrderActionType() {
        return orderActionType;
    }

    private TotalDepositAmount totalDepositAmount;

    public TotalDepositAmount getTotalDepositAmount() {
        return totalDepositAmount;
    }

    private TotalPrices totalPrices;

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    private CustomerProfileHeader customerProfileHeader;

    public void setCustomerProfileHeader(CustomerProfileHeader arg0) {
        customerProfileHeader = arg0;
    }

    private ImplementedDistributionChannel distributionChannel;

    public void setDistributionChannel(ImplementedDistributionChannel arg0) {
        distributionChannel = arg0;
    }

    public void setOrderActionType(OrderActionTypeRVT arg0) {
        orderActionType = arg0;
    }

    private ProductSharedConfigurationADT[] productSharedConfigurationADTX1;

    public void setProductSharedConfigurationADTX1(ProductSharedConfigurationADT[] arg0) {
        productSharedConfigurationADTX1 = arg0;
    }

    public void setImplementedOffer(ImplementedOffer arg0) {
        implementedOffer = arg0;
    }

    public void setTotalPrices(TotalPrices arg0) {
        totalPrices = arg0;
    }

    public void setTotalDepositAmount(TotalDepositAmount arg0) {
        totalDepositAmount = arg0;
    }
}
