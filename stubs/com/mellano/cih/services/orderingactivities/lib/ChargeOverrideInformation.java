// Stand-in for the host platform's ChargeOverrideInformation; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.AllowedOverrideTypeRVT;

public class ChargeOverrideInformation {
    private AllowedOverrideTypeRVT allowedOverrideType;

    public AllowedOverrideTypeRVT getAllowedOverrideType() {
        return allowedOverrideType;
    }

    private double overrideAmount;

    public double getOverrideAmount() {
        return overrideAmount;
    }

    private Object overrideAmountType;

    public Object getOverrideAmountType() {
        return overrideAmountType;
    }

    private Object overrideReason;

    public Object getOverrideReason() {
        return overrideReason;
    }

    private String overrideReasonFreeText;

    public String getOverrideReasonFreeText() {
        return overrideReasonFreeText;
    }

    public void setOverrideAmount(double arg0) {
        overrideAmount = arg0;
    }
}
