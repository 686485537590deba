// Stand-in for the host platform's Message; derived from this project's calls.
package com.mellano.cih.common.datatypes;

import com.mellano.cih.services.oms.rvt.domain.MessageSeverityRVT;
import mellano.core.strings.LocalizableString;

public class Message extends LocalizableString {
    private MessageSeverityRVT messageSeverity;
    private Object messageID;
    private Object messageText;

    public Message() {
    }

    public Object getMessageID() {
        return messageID;
    }

    public Object getMessageSeverity() {
        return messageSeverity;
    }

    public String getMessageText() {
        return (String) messageText;
    }

    private InvalidEntity[] invalidEntities;

    public void setInvalidEntities(InvalidEntity[] arg0) {
        invalidEntities = arg0;
    }

    public void setMessageID(Object arg0) {
        messageID = arg0;
    }

    private MessageParameter[] messageParameters;

    public void setMessageParameters(MessageParameter[] arg0) {
        messageParameters = arg0;
    }

    public void setMessageSeverity(MessageSeverityRVT arg0) {
        messageSeverity = arg0;
    }

    public void setMessageText(Object arg0) {
        messageText = arg0;
    }
}
