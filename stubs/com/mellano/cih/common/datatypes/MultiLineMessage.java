// Stand-in for the host platform's MultiLineMessage; derived from this project's calls.
package com.mellano.cih.common.datatypes;

public class MultiLineMessage {
    private Message[] messages;

    public Message[] getMessages() {
        return messages;
    }
}
