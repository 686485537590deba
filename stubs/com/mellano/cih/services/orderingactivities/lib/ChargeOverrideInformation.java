// Stand-in for the host platform's ChargeOverrideInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.AllowedOverrideTypeRVT;

public class ChargeOverrideInformation {
    public AllowedOverrideTypeRVT getAllowedOverrideType() {
        return null;
    }

    public double getOverrideAmount() {
        return 0;
    }

    public Object getOverrideAmountType() {
        return null;
    }

    public Object getOverrideReason() {
        return null;
    }

    public String getOverrideReasonFreeText() {
        return null;
    }
}
