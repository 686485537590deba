// Stand-in for the host platform's FulfillmentStatusReasonRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class FulfillmentStatusReasonRVT {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
