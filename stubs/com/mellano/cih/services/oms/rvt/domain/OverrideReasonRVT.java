// Stand-in for the host platform's OverrideReasonRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OverrideReasonRVT {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
