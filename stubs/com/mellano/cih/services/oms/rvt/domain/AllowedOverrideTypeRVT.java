// Stand-in for the host platform's AllowedOverrideTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class AllowedOverrideTypeRVT {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
