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

    public void setCorrelationId(String arg0) {
    }

    public void setMsgType(String arg0) {
    }

    public void setReceiverId(Object arg0) {
    }

    public void setRole(Object arg0) {
        role = arg0;
    }

    public void setSenderId(Object arg0) {
    }
}
