// Stand-in for the host platform's NavigationResultInfo; derived from this project's calls.
package com.mellano.cih.services.processmanager.lib;

import com.mellano.cih.common.datatypes.ValidationFeedback;

public class NavigationResultInfo {
    private ValidationFeedback messages;

    public NavigationResultInfo() {
    }

    public ValidationFeedback getMessages() {
        return messages;
    }

    public void setMessages(ValidationFeedback arg0) {
        messages = arg0;
    }
}
