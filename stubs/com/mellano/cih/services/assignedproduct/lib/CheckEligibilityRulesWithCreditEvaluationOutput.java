// Stand-in for the host platform's CheckEligibilityRulesWithCreditEvaluationOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;

public class CheckEligibilityRulesWithCreditEvaluationOutput {
    public CheckEligibilityRulesWithCreditEvaluationOutput() {
    }

    private CreditEvaluationInfo checkCustomerCreditOutputX9;

    public void setCheckCustomerCreditOutputX9(CreditEvaluationInfo arg0) {
        checkCustomerCreditOutputX9 = arg0;
    }

    private CheckEligibilityRulesOutput checkEligibilityRulesOutputX9;

    public void setCheckEligibilityRulesOutputX9(CheckEligibilityRulesOutput arg0) {
        checkEligibilityRulesOutputX9 = arg0;
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
