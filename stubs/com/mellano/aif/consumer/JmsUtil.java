// Stand-in for the host platform's JmsUtil; derived from this project's calls.
package com.mellano.aif.consumer;

import javax.jms.Message;
import javax.jms.ObjectMessage;

public class JmsUtil {
    public JmsUtil(Object arg0, Object arg1) {
    }

    public void close() {
    }

    public ObjectMessage createMessage(Class arg0) {
        return null;
    }

    public Message receiveMessage() {
        return null;
    }

    public String sendMessage(Object arg0) {
        return null;
    }
}
