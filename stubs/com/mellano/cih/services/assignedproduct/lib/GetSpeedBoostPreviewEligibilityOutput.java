// Stand-in for the host platform's GetSpeedBoostPreviewEligibilityOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class GetSpeedBoostPreviewEligibilityOutput {
    public GetSpeedBoostPreviewEligibilityOutput() {
    }

    public void setProductX9(AssignedProduct arg0) {
    }

    public void setSpeedBoostPreviewDataX9(SpeedBoostPreviewData[] arg0) {
    }

    public void setValidationFeedbackX9(ValidationFeedback arg0) {
    }
}
