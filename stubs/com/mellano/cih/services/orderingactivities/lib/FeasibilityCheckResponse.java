// Stand-in for the host platform's FeasibilityCheckResponse; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class FeasibilityCheckResponse {
    private Object productFeasibilityResponseX11;
    public FeasibilityCheckResponse() {
    }

    public ProductFeasibilityResponse[] getProductFeasibilityResponseX11() {
        return (ProductFeasibilityResponse[]) productFeasibilityResponseX11;
    }

    public void setProductFeasibilityResponseX11(Object arg0) {
        productFeasibilityResponseX11 = arg0;
    }

    private ValidationFeedback validationFeedbackX11;

    public void setValidationFeedbackX11(ValidationFeedback arg0) {
        validationFeedbackX11 = arg0;
    }
}
