/*
 * Registers under message type "RequestActivationMessageAdd" and builds messages through the
 * superclass. A correlation ID containing "A" is cut before its first "A", while other messages
 * are returned unchanged.
 */
package mellano.oms.cust.services.activation;

import mellano.ofc.async.ExternalMessage;
import mellano.oms.phd.services.activation.NotifyActivationOrderMessageHandler;

import java.io.Serializable;

public class NotifyActivationOrderMessageHandlerAdditional extends
		NotifyActivationOrderMessageHandler {

	@Override
	public String getMessageType() {
		return "RequestActivationMessageAdd";
	}

	/**
	 * A correlation id of the form <omOrderActionUnitID>A<number> is reduced to <omOrderActionUnitID>.
	 */
	@Override
	public ExternalMessage createExternalMessage(Serializable data) {
		ExternalMessage msg = super.createExternalMessage(data);
		String orderId = getCorrellationID(data);
		if (orderId.contains("A")) {
			msg.setMessageType("RequestActivationMessageAdd");
			// indexOf finds the first "A", so "1234A2" becomes "1234".
			orderId = orderId.substring(0, orderId.indexOf("A"));
			msg.setCorrelationId(orderId);
		}
		return msg;
	}

}
