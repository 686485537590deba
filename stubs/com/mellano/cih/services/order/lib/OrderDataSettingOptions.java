// Stand-in for the host platform's OrderDataSettingOptions; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderingactivities.lib.CompatibilityChecksOptions;

public class OrderDataSettingOptions {
    private CompatibilityChecksOptions compatibilityChecksOptions;

    public OrderDataSettingOptions() {
    }

    public void setAllOrderDataReturned(boolean arg0) {
    }

    public void setAttributesRequired(boolean arg0) {
    }

    public void setCompatibilityCheckRequired(boolean arg0) {
    }

    public CompatibilityChecksOptions getCompatibilityChecksOptions() {
        return compatibilityChecksOptions;
    }

    public void setCompatibilityChecksOptions(CompatibilityChecksOptions arg0) {
        compatibilityChecksOptions = arg0;
    }

    public void setEligibilityCheckRequired(boolean arg0) {
    }

    public void setQuotationRequired(boolean arg0) {
    }

    public void setReturnOrderHeaderOnly(boolean arg0) {
    }

    public void setSkipMandatoryResourceCheck(boolean arg0) {
    }
}
