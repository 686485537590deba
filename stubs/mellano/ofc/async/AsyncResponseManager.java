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

    private static final List<Object[]> HANDLED = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** What the handling did with each response of the run: the message and the error code for its receiver, or "unsolicited". */
    public static List<Object[]> handled() {
        return HANDLED;
    }

    /**
     * The host's handling of a response: the handler makes the external message; with no subscription waiting for it,
     * or one whose receiver the handler finds not to take it, the handler handles it as unsolicited (its own way, then
     * the general way); otherwise the message goes to the waiting receiver with the error code the handler gives for
     * the receiver's order action.
     */
    public void handleResponse(Serializable arg0, AsyncMsgHandlerBase arg1) throws AsyncMessageHandlingException {
        ExternalMessage message = arg1.createExternalMessage(arg0);
        AsyncMessageSubscription waiting = findWaitingSubscription(message, arg1);
        if (waiting == null || arg1.isUnsolicitedDueToReceiverStatus(message, waiting)) {
            HANDLED.add(new Object[] {message, "unsolicited"});
            arg1.handleSpecificUnsolicitedMessage(message);
            arg1.handleGeneralUnsolicitedMessage(message);
            return;
        }
        waiting.handled();
        message.setStepInstanceId(waiting.getReceiverId());
        mellano.epi.datamanager.DataManagerFactory.get().insertObjects(java.util.Collections.singletonList(message));
        mellano.ofc.process.ProcessTask task = mellano.ofc.process.ActivityManager.getInstance().getActivityLayer().getTask(waiting.getReceiverId());
        try {
            java.lang.reflect.Method errorCode = AsyncMsgHandlerBase.class.getDeclaredMethod("getErrorCode", ExternalMessage.class, mellano.oms.oem.OmOrderAction.class);
            errorCode.setAccessible(true);
            HANDLED.add(new Object[] {message, errorCode.invoke(arg1, message, task.getProcessObject())});
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof AsyncMessageHandlingException) throw (AsyncMessageHandlingException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
