/*
 * Reuses the NRIS inventory-movement adapter unchanged and only swaps the operation name written
 * into the message's OPR property.
 */
package com.mellano.cust.services.jms.oms;

import mellano.core.CoreSession;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public class SendNotificationToEIFAdapter extends SendNotificationToNRISAdapter {
	static final String METHOD_NAME = "com.prilano.www.CPEMovementNotificationsInterfaceEIF.SendNotification";

	protected String getOperationName() {
		return METHOD_NAME;
	}
	
	/**
	 * The call to super.execute reaches the inherited composeTextMessage, which calls
	 * getOperationName and so picks up this class's name.
	 */
	public void execute(CoreSession coreSession, OperationInputs input, OperationResults result) throws Exception {
		super.execute(coreSession, input, result);
	}
}
