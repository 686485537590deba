// Stand-in for the host platform's AsyncMsgHandlerBase; derived from this project's calls.
package com.mellano.ordering.mapping;

import java.io.Serializable;
import java.util.List;
import mellano.ofc.async.AsyncMessageSubscription;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.IAsyncMsgHandler;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;

public class AsyncMsgHandlerBase implements IAsyncMsgHandler {
    public AsyncMsgHandlerBase() {
    }

    public ExternalMessage createExternalMessage(Serializable arg0) {
        return null;
    }

    private Object messageInitiator;

    public Object getMessageInitiator() {
        return messageInitiator;
    }

    public void handleSpecificUnsolicitedMessage(ExternalMessage arg0) {
    }

    public boolean isUnsolicitedDueToReceiverStatus(ExternalMessage arg0, AsyncMessageSubscription arg1) {
        return false;
    }

    public List resolveSpecificMessages(Object arg0) throws AsyncMessageHandlingException {
        return null;
    }
}
