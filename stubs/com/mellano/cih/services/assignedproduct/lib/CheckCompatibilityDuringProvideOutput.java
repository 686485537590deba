// Stand-in for the host platform's CheckCompatibilityDuringProvideOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class CheckCompatibilityDuringProvideOutput {
    public CheckCompatibilityDuringProvideOutput() {
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
