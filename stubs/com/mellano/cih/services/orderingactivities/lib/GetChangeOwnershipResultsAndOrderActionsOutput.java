// Stand-in for the host platform's GetChangeOwnershipResultsAndOrderActionsOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class GetChangeOwnershipResultsAndOrderActionsOutput {
    private ValidationFeedback validationFeedback;

    public ValidationFeedback getValidationFeedback() {
        return validationFeedback;
    }

    public void setValidationFeedback(ValidationFeedback arg0) {
        validationFeedback = arg0;
    }
}
