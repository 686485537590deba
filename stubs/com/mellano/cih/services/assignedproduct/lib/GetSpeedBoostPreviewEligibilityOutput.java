// Stand-in for the host platform's GetSpeedBoostPreviewEligibilityOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class GetSpeedBoostPreviewEligibilityOutput {
    public GetSpeedBoostPreviewEligibilityOutput() {
    }

    private AssignedProduct productX9;

    public void setProductX9(AssignedProduct arg0) {
        productX9 = arg0;
    }

    private SpeedBoostPreviewData[] speedBoostPreviewDataX9;

    public void setSpeedBoostPreviewDataX9(SpeedBoostPreviewData[] arg0) {
        speedBoostPreviewDataX9 = arg0;
    }

    private ValidationFeedback validationFeedbackX9;

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
        validationFeedbackX9 = arg0;
    }
}
