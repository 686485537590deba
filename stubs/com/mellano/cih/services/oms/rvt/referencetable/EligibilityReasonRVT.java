// Stand-in for the host platform's EligibilityReasonRVT; derived from this project's calls.
package com.mellano.cih.services.oms.rvt.referencetable;

public class EligibilityReasonRVT {
    public EligibilityReasonRVT(Object arg0, String arg1) {
    }
}
