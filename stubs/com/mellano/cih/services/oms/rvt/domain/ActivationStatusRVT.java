// Stand-in for the host platform's ActivationStatusRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ActivationStatusRVT {
    private String valueAsString;

    public String getValueAsString() {
        return valueAsString;
    }
}
