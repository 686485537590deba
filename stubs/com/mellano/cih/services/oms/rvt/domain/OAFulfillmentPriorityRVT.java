// Stand-in for the host platform's OAFulfillmentPriorityRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OAFulfillmentPriorityRVT {
    public OAFulfillmentPriorityRVT(String arg0) {
        valueAsString = arg0;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
