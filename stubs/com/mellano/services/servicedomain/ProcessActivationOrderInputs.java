// Stand-in for the host platform's ProcessActivationOrderInputs; derived from this project's calls.
package com.mellano.services.servicedomain;

import com.mellano.services.cust.SRMServicesDomain;
import mellano.gpve.utils.datatypes.request.MessageType;

public class ProcessActivationOrderInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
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
