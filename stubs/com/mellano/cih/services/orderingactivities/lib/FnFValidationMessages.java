// Stand-in for the host platform's FnFValidationMessages; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.common.datatypes.Message;

public class FnFValidationMessages {
    public FnFValidationMessages() {
    }

    private String statusX9;

    public void setStatusX9(String arg0) {
        statusX9 = arg0;
    }

    private Message[] validationFeedbackX9;

    public void setValidationFeedbackX9(Message[] arg0) {
        validationFeedbackX9 = arg0;
    }
}
