// Stand-in for the host platform's CheckCustomerCreditContractOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;

public class CheckCustomerCreditContractOutput {
    private AddCreditEvaluationCRMRequest creditEvaluationCRMRequestX9;
    private CheckCustomerCreditContractOutputForSDO checkCustomerCreditOutputForSDOX9;

    public CheckCustomerCreditContractOutput() {
    }

    public CheckCustomerCreditContractOutputForSDO getCheckCustomerCreditOutputForSDOX9() {
        return checkCustomerCreditOutputForSDOX9;
    }

    public Object getCreditEvaluationCRMRequestX9() {
        return creditEvaluationCRMRequestX9;
    }

    public void setCheckCustomerCreditOutputForSDOX9(CheckCustomerCreditContractOutputForSDO arg0) {
        checkCustomerCreditOutputForSDOX9 = arg0;
    }

    public void setCreditEvaluationCRMRequestX9(AddCreditEvaluationCRMRequest arg0) {
        creditEvaluationCRMRequestX9 = arg0;
    }

    private boolean isToCreateCaseX11;

    public void setIsToCreateCaseX11(boolean arg0) {
        isToCreateCaseX11 = arg0;
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
