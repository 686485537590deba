// Stand-in for the host platform's CalculateReplaceOfferOutput; derived from this project's calls.
package com.mellano.cih.services.replaceoffer.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class CalculateReplaceOfferOutput {
    private ImplementedOffer[] targetOffersX9;

    public void setTargetOffersX9(ImplementedOffer[] arg0) {
        targetOffersX9 = arg0;
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
