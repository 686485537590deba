/*
 * Binds the CPE movement send-notification operation to CPENotificationBase by supplying its
 * operation name and inputs type.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CPENotificationBase;

import com.prilano.www.CPEMovementNotificationsInterfaceSendNotificationInputs;
import com.prilano.www.CPEMovementNotificationsInterfaceSendNotificationResults;

/*
 * This CPENotification class extends CPENotificationBase abstract class.
 */
public class CPENotification extends
		CPENotificationBase<CPEMovementNotificationsInterfaceSendNotificationInputs, CPEMovementNotificationsInterfaceSendNotificationResults> {

	public static final String operationName = "com.prilano.www.CPEMovementNotificationsInterface.SendNotification";

	protected String getOperationName() {
		return operationName;
	}

	@Override
	protected CPEMovementNotificationsInterfaceSendNotificationInputs getOperationInputs() {
		// Each call builds a new empty inputs object and does not store it, so values set on one
		// result are not visible to the next call.
		return new CPEMovementNotificationsInterfaceSendNotificationInputs();

	}

}
