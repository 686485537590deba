// Stand-in for the host platform's EligibilityReasonRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.referencetable;

public class EligibilityReasonRVT {
    private String localizedValue;
    private String valueAsString;
    public EligibilityReasonRVT(Object arg0, String arg1) {
        valueAsString = arg0 == null ? null : arg0.toString();
        localizedValue = arg1;
    }
}
