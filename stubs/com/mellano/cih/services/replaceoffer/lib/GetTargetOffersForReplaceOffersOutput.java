// Stand-in for the host platform's GetTargetOffersForReplaceOffersOutput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;

public class GetTargetOffersForReplaceOffersOutput {

    private TargetOfferDetails[] targetOffersX9;
    public GetTargetOffersForReplaceOffersOutput() {
    }

    private CreditEvaluationInfo checkCustomerCreditOutputX9;

    public void setCheckCustomerCreditOutputX9(CreditEvaluationInfo arg0) {
        checkCustomerCreditOutputX9 = arg0;
    }

    public void setTargetOffersX9(TargetOfferDetails[] arg0) {
        this.targetOffersX9 = arg0;
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }

    public TargetOfferDetails[] getTargetOffersX9() {
        return targetOffersX9;
    }
}
