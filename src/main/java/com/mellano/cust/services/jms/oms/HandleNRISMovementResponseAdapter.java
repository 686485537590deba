/*
 * A JMS adapter whose only own behaviour is returning a fixed operation name from
 * getOperationName.
 */
package com.mellano.cust.services.jms.oms;

import com.mellano.services.jms.BaseJmsAdapter;

public class HandleNRISMovementResponseAdapter extends BaseJmsAdapter {
	private static final String METHOD_NAME = "com.prilano.www.CPEMovementNotificationResponseHandler.handleNRISMovementResponse";

	public HandleNRISMovementResponseAdapter() {

	}

	protected String getOperationName() {
		return METHOD_NAME;
	}

}
