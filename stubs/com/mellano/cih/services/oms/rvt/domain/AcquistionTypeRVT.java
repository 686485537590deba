// Stand-in for the host platform's AcquistionTypeRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class AcquistionTypeRVT {
    private String localizedValue;
    private String valueAsString;
    public AcquistionTypeRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
