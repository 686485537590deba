// Stand-in for the host platform's OrderingDomainBasicRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderingDomainBasicRVT {
    public OrderingDomainBasicRVT(String arg0, Object arg1) {
    }

    public Object getLocalizedValue() {
        return null;
    }

    public Object getValueAsString() {
        return null;
    }
}
