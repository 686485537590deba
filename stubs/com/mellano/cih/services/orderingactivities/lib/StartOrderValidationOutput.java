// Stand-in for the host platform's StartOrderValidationOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class StartOrderValidationOutput {
    public StartOrderValidationOutput() {
    }

    private ValidationFeedback responseMessageX9;

    public void setResponseMessageX9(ValidationFeedback arg0) {
        responseMessageX9 = arg0;
    }
}
