// Stand-in for the host platform's AssignedProductStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class AssignedProductStatusRVT {
    public AssignedProductStatusRVT(String arg0) {
        valueAsString = arg0;
    }

    public AssignedProductStatusRVT(String arg0, String arg1) {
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
