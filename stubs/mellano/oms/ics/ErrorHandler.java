// Stand-in for the host platform's ErrorHandler; derived from this project's calls.
package mellano.oms.ics;

import java.util.List;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.infra.ErrorCode;

public class ErrorHandler {
    public ErrorHandler() {
    }

    public static <T extends ErrorHandler> T getInstance() {
        return mellano.epi.host.Instances.single(ErrorHandler.class);
    }

    /** The messages the service's run left on the session, to be notified. */
    protected List getMessagesForNotification(Service arg0) {
        return new java.util.ArrayList(mellano.oms.infra.IlSession.getSession().getMESSAGE_STACKVal().getMessages());
    }

    /** A failed run is handled: the activity gets a negotiable exception with the representative message. */
    protected boolean handleErrors(NegotiableActivity arg0, ErrorCode arg1) {
        if (arg1 == ErrorCode.successCN) return false;
        mellano.oms.infra.IlMessage message = getRepresentativeMessage(arg0);
        arg0.createNegotiableException(message == null ? null : message.getMsgName(), message == null ? null : message.getMsgText(), message);
        return true;
    }

    /** The last message on the session. */
    protected mellano.oms.infra.IlMessage getRepresentativeMessage(NegotiableActivity arg0) {
        List messages = mellano.oms.infra.IlSession.getSession().getMESSAGE_STACKVal().getMessages();
        return messages.isEmpty() ? null : (mellano.oms.infra.IlMessage) messages.get(messages.size() - 1);
    }
}
