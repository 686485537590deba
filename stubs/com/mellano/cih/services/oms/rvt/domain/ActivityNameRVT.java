// Stand-in for the host platform's ActivityNameRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class ActivityNameRVT {
    private String valueAsString;
    public ActivityNameRVT(String arg0) {
        valueAsString = arg0;
    }
}
