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

    public AsyncMessageSubscription findWaitingSubscription(ExternalMessage arg0, IAsyncMsgHandler arg1) {
        return null;
    }

    public static <T extends AsyncResponseManager> T getInstance() {
        return mellano.epi.host.Instances.single(AsyncResponseManager.class);
    }

    public void handleResponse(Serializable arg0, AsyncMsgHandlerBase arg1) throws AsyncMessageHandlingException {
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
