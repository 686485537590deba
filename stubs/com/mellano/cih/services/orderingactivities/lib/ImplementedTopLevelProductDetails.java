// Stand-in for the host platform's ImplementedTopLevelProductDetails; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.customerprofile.lib.CustomerProfileHeader;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;

public class ImplementedTopLevelProductDetails {
    private OrderActionTypeRVT orderActionType;

    public ImplementedTopLevelProductDetails() {
    }

    public String[] getCandidateReplacingOfferIDs() {
        return null;
    }

    public ImplementedOffer getImplementedOffer() {
        return null;
    }

    public OrderActionTypeRVT getOrderActionType() {
        return orderActionType;
    }

    public TotalDepositAmount getTotalDepositAmount() {
        return null;
    }

    public TotalPrices getTotalPrices() {
        return null;
    }

    public void setCustomerProfileHeader(CustomerProfileHeader arg0) {
    }

    public void setDistributionChannel(ImplementedDistributionChannel arg0) {
    }

    public void setOrderActionType(OrderActionTypeRVT arg0) {
        orderActionType = arg0;
    }

    public void setProductSharedConfigurationADTX1(ProductSharedConfigurationADT[] arg0) {
    }
}
