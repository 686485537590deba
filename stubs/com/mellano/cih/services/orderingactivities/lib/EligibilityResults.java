// Stand-in for the host platform's EligibilityResults; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.oms.rvt.referencetable.EligibilityReasonRVT;

public class EligibilityResults {
    public Object clone() {
        return null;
    }

    public EligibilityResults() {
    }

    private EligibilityReasonRVT eligibilityReason;

    public void setEligibilityReason(EligibilityReasonRVT arg0) {
        eligibilityReason = arg0;
    }

    private EligibilityValueRVT eligibilityValue;

    public void setEligibilityValue(EligibilityValueRVT arg0) {
        eligibilityValue = arg0;
    }
}
