// Stand-in for the host platform's OrderActionReasonRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.referencetable;

public class OrderActionReasonRVT {
    public OrderActionReasonRVT(String arg0) {
        valueAsString = arg0;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
