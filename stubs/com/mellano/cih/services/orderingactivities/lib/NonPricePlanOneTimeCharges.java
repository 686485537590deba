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

    private ChargeEntityType[] chargesX1;

    public void setChargesX1(ChargeEntityType[] arg0) {
        chargesX1 = arg0;
    }

    public void setDistributionChannel(ImplementedDistributionChannel arg0) {
        distributionChannel = arg0;
    }

    private String immediatePaymentRequiredX9;

    public void setImmediatePaymentRequiredX9(String arg0) {
        immediatePaymentRequiredX9 = arg0;
    }

    public void setRelatedItemIdX9(String arg0) {
        relatedItemIdX9 = arg0;
    }

    private Object taxTotalCharges;

    public void setTaxTotalCharges(Object arg0) {
        taxTotalCharges = arg0;
    }

    private Object totalCharges;

    public void setTotalCharges(Object arg0) {
        totalCharges = arg0;
    }
}
