// Stand-in for the host platform's PerformLegalOrderValidationOutput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class PerformLegalOrderValidationOutput {
    public PerformLegalOrderValidationOutput() {
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
