// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.assignedproduct.lib.CheckEligibilityRulesWithCreditEvaluationInput.getCheckEligibilityRulesInputX9(...); derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckEligibilityRulesInputX9 {
    private boolean anonymousInd;

    public boolean isAnonymousInd() {
        return anonymousInd;
    }
}
