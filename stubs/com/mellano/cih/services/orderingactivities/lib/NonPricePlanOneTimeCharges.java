// Stand-in for the host platform's NonPricePlanOneTimeCharges; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.invoicing.lib.ChargeEntityType;

public class NonPricePlanOneTimeCharges {
    private ImplementedDistributionChannel distributionChannel;
    private String relatedItemIdX9;

    public NonPricePlanOneTimeCharges() {
    }

    public ImplementedDistributionChannel getDistributionChannel() {
        return distributionChannel;
    }

    public String getRelatedItemIdX9() {
        return relatedItemIdX9;
    }

    public void setChargesX1(ChargeEntityType[] arg0) {
    }

    public void setDistributionChannel(ImplementedDistributionChannel arg0) {
        distributionChannel = arg0;
    }

    public void setImmediatePaymentRequiredX9(String arg0) {
    }

    public void setRelatedItemIdX9(String arg0) {
        relatedItemIdX9 = arg0;
    }

    public void setTaxTotalCharges(Object arg0) {
    }

    public void setTotalCharges(Object arg0) {
    }
}
