// Stand-in for the host platform's CheckEligibilityRulesWithCreditEvaluationInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckEligibilityRulesWithCreditEvaluationInput {
    public CheckCustomerCreditInputX9 getCheckCustomerCreditInputX9() {
        return null;
    }

    public CheckEligibilityRulesInputX9 getCheckEligibilityRulesInputX9() {
        return null;
    }
}
