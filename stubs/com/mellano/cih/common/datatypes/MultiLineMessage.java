// Stand-in for the host platform's MultiLineMessage; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class MultiLineMessage {
    private Message[] messages;

    public Message[] getMessages() {
        return messages;
    }

    public void setMessages(Message[] arg0) {
        messages = arg0;
    }

    /** The messages' texts, one a line. */
    public String toString() {
        if (messages == null) return super.toString();
        StringBuilder text = new StringBuilder();
        for (Message m : messages) text.append(text.length() > 0 ? "\n" : "").append(m.getMessageText());
        return text.toString();
    }
}
