// Stand-in for the host platform's EligibilityValueRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class EligibilityValueRVT {
    private String localizedValue;
    public EligibilityValueRVT(Object arg0) {
        valueAsString = arg0;
    }

    public EligibilityValueRVT(Object arg0, Object arg1) {
        valueAsString = arg0;
        localizedValue = arg1 == null ? null : arg1.toString();
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }

    public String getLocalizedValue() {
        return localizedValue;
    }
}
