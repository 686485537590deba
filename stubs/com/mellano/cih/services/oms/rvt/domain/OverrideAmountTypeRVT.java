// Stand-in for the host platform's OverrideAmountTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OverrideAmountTypeRVT {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
