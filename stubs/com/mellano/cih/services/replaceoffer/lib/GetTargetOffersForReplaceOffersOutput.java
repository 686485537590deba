// Stand-in for the host platform's GetTargetOffersForReplaceOffersOutput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.order.lib.CreditEvaluationInfo;

public class GetTargetOffersForReplaceOffersOutput {
    public GetTargetOffersForReplaceOffersOutput() {
    }

    public void setCheckCustomerCreditOutputX9(CreditEvaluationInfo arg0) {
    }

    public void setTargetOffersX9(TargetOfferDetails[] arg0) {
    }

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
    }
}
