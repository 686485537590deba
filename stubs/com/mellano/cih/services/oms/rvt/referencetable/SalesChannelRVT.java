// Stand-in for the host platform's SalesChannelRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.referencetable;

public class SalesChannelRVT {
    public SalesChannelRVT(Object arg0) {
        valueAsString = arg0;
    }

    private String localizedValue;

    public String getLocalizedValue() {
        return localizedValue;
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
