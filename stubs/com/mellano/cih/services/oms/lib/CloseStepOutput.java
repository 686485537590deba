// Stand-in for the host platform's CloseStepOutput; derived from this project's calls.
package com.mellano.cih.services.oms.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class CloseStepOutput {
    private ValidationFeedback outputMessages;

    public ValidationFeedback getOutputMessages() {
        return outputMessages;
    }

    public void setOutputMessages(ValidationFeedback arg0) {
        outputMessages = arg0;
    }
}
