// Stand-in for the host platform's CheckEligibilityRulesWithCreditEvaluationInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class CheckEligibilityRulesWithCreditEvaluationInput {
    private CheckCustomerCreditInputX9 checkCustomerCreditInputX9;

    public CheckCustomerCreditInputX9 getCheckCustomerCreditInputX9() {
        return checkCustomerCreditInputX9;
    }

    private CheckEligibilityRulesInput checkEligibilityRulesInputX9;

    public CheckEligibilityRulesInput getCheckEligibilityRulesInputX9() {
        return checkEligibilityRulesInputX9;
    }
}
