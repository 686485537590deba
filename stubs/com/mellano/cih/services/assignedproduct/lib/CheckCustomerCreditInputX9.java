// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesWithCreditEvaluationInput.getCheckCustomerCreditInputX9(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

public class CheckCustomerCreditInputX9 {
    public AccreditationInfo getAccreditationInfoX9() {
        return null;
    }

    public String getCustomerIdX9() {
        return null;
    }

    public String getOATypeX9() {
        return null;
    }

    public boolean isCreditCheckRequiredX9() {
        return false;
    }
}
