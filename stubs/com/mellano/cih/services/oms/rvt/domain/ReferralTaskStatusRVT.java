// Stand-in for the host platform's ReferralTaskStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ReferralTaskStatusRVT {
    private String localizedValue;
    public ReferralTaskStatusRVT(Object arg0, String arg1) {
        valueAsString = arg0 == null ? null : arg0.toString();
        localizedValue = arg1;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
