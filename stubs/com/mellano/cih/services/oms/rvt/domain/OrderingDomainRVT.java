// Stand-in for the host platform's OrderingDomainRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderingDomainRVT {
    private String valueAsString;

    public OrderingDomainRVT() {
    }

    protected OrderingDomainRVT(String valueAsString) {
        this.valueAsString = valueAsString;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
