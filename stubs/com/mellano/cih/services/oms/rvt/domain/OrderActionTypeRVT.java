// Stand-in for the host platform's OrderActionTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderActionTypeRVT {
    private String localizedValue;
    public OrderActionTypeRVT(String arg0) {
        valueAsString = arg0;
    }

    public OrderActionTypeRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
