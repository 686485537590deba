// Stand-in for the host platform's ProcessActivationOrderInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.aif.consumer.OperationInputs;
import mellano.gpve.utils.datatypes.request.MessageType;

public class ProcessActivationOrderInputs extends OperationInputs {
    private MessageType messageType;

    public ProcessActivationOrderInputs() {
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(MessageType arg0) {
        messageType = arg0;
    }
}
