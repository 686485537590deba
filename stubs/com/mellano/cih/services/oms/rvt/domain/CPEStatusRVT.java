// Stand-in for the host platform's CPEStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class CPEStatusRVT {
    private String localizedValue;
    private String valueAsString;
    public CPEStatusRVT(String arg0) {
        valueAsString = arg0;
    }

    public CPEStatusRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
