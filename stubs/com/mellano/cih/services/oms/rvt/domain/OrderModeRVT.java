// Stand-in for the host platform's OrderModeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderModeRVT {
    private String valueAsString;
    public OrderModeRVT(String arg0) {
        valueAsString = arg0;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
