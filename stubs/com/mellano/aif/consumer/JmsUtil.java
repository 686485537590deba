// Stand-in for the host platform's JmsUtil; derived from this project's calls.
package com.mellano.aif.consumer;

import javax.jms.Message;

public class JmsUtil {
    public JmsUtil(Object arg0, Object arg1) {
    }

    public void close() {
    }

    /** A new, empty message of the requested javax.jms type. */
    public Message createMessage(Class arg0) {
        return (Message) mellano.epi.host.Jms.message(arg0, null);
    }

    public Message receiveMessage() {
        return null;
    }

    /** Puts the message on the queue (the host's list of sent messages); returns its message id. */
    public String sendMessage(Object arg0) {
        return mellano.epi.host.Jms.send(arg0);
    }
}
