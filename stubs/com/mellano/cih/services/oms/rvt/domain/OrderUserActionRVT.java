// Stand-in for the host platform's OrderUserActionRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class OrderUserActionRVT {
    private String localizedValue;
    private String valueAsString;
    public OrderUserActionRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }
}
