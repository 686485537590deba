/*
 * Handles asynchronous activation messages whose data is an AamAsynchResponse, taking the
 * processed status from its external status. Unsolicited messages are rejected by logging an error
 * and throwing.
 */
package mellano.oms.cust.services.activation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import com.mellano.services.servicedomain.AamAsynchResponse;

public class NotifyActivationOrderMessageHandlerImpl
		extends NotifyActivationOrderMessageHandler
{
	public static final Log _log = LogManagerFactory.get().find(NotifyActivationOrderMessageHandler.class);
	
	public String getProcessedMessageStatus(ExternalMessage iExtMsg)
			throws AsyncMessageHandlingException
	{
		// A payload that is not an AamAsynchResponse fails here with a ClassCastException.
		AamAsynchResponse response = (AamAsynchResponse) iExtMsg.getData();
		String externalStatus = getExternalStatus(response);
		return externalStatus;
	}
	
	public void handleGeneralUnsolicitedMessage(ExternalMessage message) {
		_log.error("AAM Integration: Sending Retry to AAM. Message cannot be processed " + message.getCorrelationId());
		// Throwing an unchecked exception means the unsolicited message is never treated as
		// handled; what happens next is left to the caller's error handling.
		throw new RuntimeException("ASYNC message could not be processed" + message.getCorrelationId());
	}

}
