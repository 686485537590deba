// Stand-in for the host platform's MessageSeverityRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class MessageSeverityRVT {
    private String localizedValue;
    private String valueAsString;
    public MessageSeverityRVT(String arg0) {
        valueAsString = arg0;
    }

    public MessageSeverityRVT(String arg0, String arg1) {
        valueAsString = arg0;
        localizedValue = arg1;
    }

    public String getLocalizedValue() {
        return localizedValue;
    }

    public String getValueAsString() {
        return valueAsString;
    }
}
