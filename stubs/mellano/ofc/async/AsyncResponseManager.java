// Stand-in for the host platform's AsyncResponseManager; derived from this project's calls.
package mellano.ofc.async;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;
import java.io.Serializable;
import java.util.List;
import mellano.ofc.async.exceptions.AlreadyHandledSubscriptionException;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.async.exceptions.NoSenderSubscriptionFoundException;
import mellano.ofc.async.exceptions.SenderSubscriptionCreationException;
import mellano.ofc.async.lib.SubscribeInput;

public class AsyncResponseManager {
    public AsyncResponseManager() {
    }

    public AsyncMessageSubscription findSubscription(SubscribeInput arg0) {
        return null;
    }

    /** The stored subscription waiting for the message: of its correlation id, not handled yet, of the handler's type when it has one. */
    public AsyncMessageSubscription findWaitingSubscription(ExternalMessage arg0, IAsyncMsgHandler arg1) {
        for (AsyncMessageSubscription each : mellano.epi.host.Store.<AsyncMessageSubscription>where(AsyncMessageSubscription.class, arg0.getCorrelationId(), "getCorrelationId"))
            if (!each.isHandled() && (each.type() == null || arg1 == null || each.type().equals(arg1.getMessageType()))) return each;
        return null;
    }

    public static <T extends AsyncResponseManager> T getInstance() {
        return mellano.epi.host.Instances.single(AsyncResponseManager.class);
    }

    /**
     * A response as its handler sees it: the step waiting for it takes it (the subscription is handled and the message,
     * of that step, is kept); a response no step waits for, or one its receiver cannot take, goes to the handler's
     * unsolicited message hook.
     */
    public void handleResponse(Serializable arg0, AsyncMsgHandlerBase arg1) throws AsyncMessageHandlingException {
        ExternalMessage message = arg1.createExternalMessage(arg0);
        AsyncMessageSubscription waiting = findWaitingSubscription(message, arg1);
        if (waiting == null || arg1.isUnsolicitedDueToReceiverStatus(message, waiting)) {
            arg1.handleSpecificUnsolicitedMessage(message);
            return;
        }
        waiting.handled();
        message.setStepInstanceId(waiting.getReceiverId());
        mellano.epi.datamanager.DataManagerFactory.get().insertObjects(java.util.Collections.singletonList(message));
    }

    public List subscribeToAsyncMsgAsReceiver(SubscribeInput arg0, AsyncMessageSubscription arg1) throws AlreadyHandledSubscriptionException, NoSenderSubscriptionFoundException, SenderSubscriptionCreationException {
        return null;
    }

    public AsyncMessageSubscription subscribeToAsyncMsgAsSender(SubscribeInput arg0) throws AlreadyHandledSubscriptionException, NoSenderSubscriptionFoundException, SenderSubscriptionCreationException {
        return null;
    }

    public List subscribeToAsyncMsgs(SubscribeInput arg0) {
        return null;
    }

    public void voidSubscription(SubscribeInput arg0) {
    }
}
