// Stand-in for the host platform's EligibilityValueRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.domain;

public class EligibilityValueRVT {
    public EligibilityValueRVT(Object arg0) {
    }

    public EligibilityValueRVT(Object arg0, Object arg1) {
    }

    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
