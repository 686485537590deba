// Stand-in for the host platform's ReturnMethodRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ReturnMethodRVT {
    private String valueAsString;
    public ReturnMethodRVT(String arg0) {
        valueAsString = arg0;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
