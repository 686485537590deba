// Stand-in for the host platform's GuidedSellingSvcSearchProductOfferingInputs; derived from this project's calls.
package com.mellano.services.marketsalesdomain.guidedselling;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.services.common.SalesContext;

public class GuidedSellingSvcSearchProductOfferingInputs extends OperationInputs {
    public GuidedSellingSvcSearchProductOfferingInputs() {
    }

    private Boolean checkCustomerProductOffering;

    public Boolean getCheckCustomerProductOffering() {
        return checkCustomerProductOffering;
    }

    public void setCheckCustomerProductOffering(Boolean arg0) {
        checkCustomerProductOffering = arg0;
    }

    private OfferingReadMask offeringReadMask;

    public OfferingReadMask getOfferingReadMask() {
        return offeringReadMask;
    }

    public void setOfferingReadMask(OfferingReadMask arg0) {
        offeringReadMask = arg0;
    }

    private SalesContext salesContext;

    public SalesContext getSalesContext() {
        return salesContext;
    }

    public void setSalesContext(SalesContext arg0) {
        salesContext = arg0;
    }

    private ProductOfferingFilterInfo searchProductOfferingFilterInfo;

    public ProductOfferingFilterInfo getSearchProductOfferingFilterInfo() {
        return searchProductOfferingFilterInfo;
    }

    public void setSearchProductOfferingFilterInfo(ProductOfferingFilterInfo arg0) {
        searchProductOfferingFilterInfo = arg0;
    }
}
