// Stand-in for the host platform's ValidationFeedback; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;

public class ValidationFeedback {
    private MessageSeverityRVT status;
    private Message[] messages;

    public ValidationFeedback() {
    }

    public Message[] getMessages() {
        return messages;
    }

    public MessageSeverityRVT getStatus() {
        return status;
    }

    public void setMessages(Message[] arg0) {
        messages = arg0;
    }

    public void setStatus(MessageSeverityRVT arg0) {
        status = arg0;
    }
}
