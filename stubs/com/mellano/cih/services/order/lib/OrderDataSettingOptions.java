// Stand-in for the host platform's OrderDataSettingOptions; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderingactivities.lib.CompatibilityChecksOptions;

public class OrderDataSettingOptions {
    private CompatibilityChecksOptions compatibilityChecksOptions;

    public OrderDataSettingOptions() {
    }

    private boolean allOrderDataReturned;

    public void setAllOrderDataReturned(boolean arg0) {
        allOrderDataReturned = arg0;
    }

    private boolean attributesRequired;

    public void setAttributesRequired(boolean arg0) {
        attributesRequired = arg0;
    }

    private boolean compatibilityCheckRequired;

    public void setCompatibilityCheckRequired(boolean arg0) {
        compatibilityCheckRequired = arg0;
    }

    public CompatibilityChecksOptions getCompatibilityChecksOptions() {
        return compatibilityChecksOptions;
    }

    public void setCompatibilityChecksOptions(CompatibilityChecksOptions arg0) {
        compatibilityChecksOptions = arg0;
    }

    private boolean eligibilityCheckRequired;

    public void setEligibilityCheckRequired(boolean arg0) {
        eligibilityCheckRequired = arg0;
    }

    private boolean quotationRequired;

    public boolean isQuotationRequired() {
        return quotationRequired;
    }

    public void setQuotationRequired(boolean arg0) {
        quotationRequired = arg0;
    }

    private boolean returnOrderHeaderOnly;

    public void setReturnOrderHeaderOnly(boolean arg0) {
        returnOrderHeaderOnly = arg0;
    }

    private boolean skipMandatoryResourceCheck;

    public void setSkipMandatoryResourceCheck(boolean arg0) {
        skipMandatoryResourceCheck = arg0;
    }
}
