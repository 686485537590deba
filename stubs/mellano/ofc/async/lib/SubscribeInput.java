// Stand-in for the host platform's SubscribeInput; derived from this project's calls.
package mellano.ofc.async.lib;

import mellano.ofc.async.exceptions.AlreadyHandledSubscriptionException;
import mellano.ofc.async.exceptions.NoSenderSubscriptionFoundException;
import mellano.ofc.async.exceptions.SenderSubscriptionCreationException;

public class SubscribeInput {
    private Object role;

    public SubscribeInput() {
    }

    public Object getRole() throws AlreadyHandledSubscriptionException, NoSenderSubscriptionFoundException, SenderSubscriptionCreationException {
        return role;
    }

    private String correlationId;

    public void setCorrelationId(String arg0) {
        correlationId = arg0;
    }

    private String msgType;

    public void setMsgType(String arg0) {
        msgType = arg0;
    }

    private Object receiverId;

    public void setReceiverId(Object arg0) {
        receiverId = arg0;
    }

    public void setRole(Object arg0) {
        role = arg0;
    }

    private Object senderId;

    public void setSenderId(Object arg0) {
        senderId = arg0;
    }
}
