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

    /** The response as an external message of the handler's type, correlated by the handler's correlation id. */
    public ExternalMessage createExternalMessage(Serializable arg0) {
        ExternalMessage message = new ExternalMessage();
        message.setData(arg0);
        message.setCorrelationId(getCorrellationID(arg0));
        message.setMessageType(getMessageType());
        message.setMessageInitiator(getMessageInitiator());
        return message;
    }

    protected String getCorrellationID(Serializable arg0) {
        return null;
    }

    public String getMessageType() {
        return null;
    }

    private Object messageInitiator;

    /** The system that sends the handler's messages: the one it was given, else its default (the project's hook). */
    public Object getMessageInitiator() {
        return messageInitiator != null ? messageInitiator : getDefaultInitiator();
    }

    protected String getDefaultInitiator() {
        return null;
    }

    public void handleSpecificUnsolicitedMessage(ExternalMessage arg0) {
    }

    /**
     * The host's question whether a message is unsolicited because of its receiver: no task waits under the receiver's
     * id, or the handler finds the task's process object not to take it.
     */
    public boolean isUnsolicitedDueToReceiverStatus(ExternalMessage arg0, AsyncMessageSubscription arg1) {
        mellano.ofc.process.ProcessTask task = mellano.ofc.process.ActivityManager.getInstance().getActivityLayer().getTask(arg1.getReceiverId());
        return task == null || isUnsolicitedDueToProcessObjectStatus(arg0, task.getProcessObject());
    }

    public boolean isUnsolicitedDueToProcessObjectStatus(ExternalMessage arg0, mellano.ofc.process.ProcessObject arg1) {
        return false;
    }

    /** The error code of a solicited message for the receiver's order action (none by default). */
    protected String getErrorCode(ExternalMessage arg0, mellano.oms.oem.OmOrderAction arg1) throws AsyncMessageHandlingException {
        return null;
    }

    public void handleGeneralUnsolicitedMessage(ExternalMessage arg0) {
    }

    /** The external messages of a response: the one message the handler makes of it. */
    public List resolveSpecificMessages(Object arg0) throws AsyncMessageHandlingException {
        return java.util.Collections.singletonList(createExternalMessage((Serializable) arg0));
    }
}
