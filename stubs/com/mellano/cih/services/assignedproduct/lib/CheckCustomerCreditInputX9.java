// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesWithCreditEvaluationInput.getCheckCustomerCreditInputX9(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.services.oms.lib.AccreditationInfo;

public class CheckCustomerCreditInputX9 {
    private AccreditationInfo accreditationInfoX9;

    public AccreditationInfo getAccreditationInfoX9() {
        return accreditationInfoX9;
    }

    private String customerIdX9;

    public String getCustomerIdX9() {
        return customerIdX9;
    }

    private String oATypeX9;

    public String getOATypeX9() {
        return oATypeX9;
    }

    private boolean creditCheckRequiredX9;

    public boolean isCreditCheckRequiredX9() {
        return creditCheckRequiredX9;
    }
}
