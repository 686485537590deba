// Stand-in for the host platform's FulfillmentStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class FulfillmentStatusRVT {
    public FulfillmentStatusRVT(String arg0) {
        valueAsString = arg0;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
