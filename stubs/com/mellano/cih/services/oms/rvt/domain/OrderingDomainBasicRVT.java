// Stand-in for the host platform's OrderingDomainBasicRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderingDomainBasicRVT {
    public OrderingDomainBasicRVT(String arg0, Object arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    private Object localizedValue;

    public Object getLocalizedValue() {
        return localizedValue;
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
