/*
 * Binds the NotificationServiceConsumerBase consumer to its generated notification input and
 * result types and to the operation name below.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NotificationServiceConsumerBase;

import com.mellano.oss.amx.components.notification.AMXNotificationServiceInterfaceNotificationInputs;
import com.mellano.oss.amx.components.notification.AMXNotificationServiceInterfaceNotificationResults;

public class NotificationServiceConsumer
	extends
	NotificationServiceConsumerBase<AMXNotificationServiceInterfaceNotificationInputs, AMXNotificationServiceInterfaceNotificationResults>
{

// The operation name that will be used to hookup to the t3g
	public static final String			OPERATION_NAME	= "com.mellano.oss.amx.components.notification.AMXNotificationServiceInterface.notification";

	/**
	 * Lazily creates the inputs once and stores them in operationInputs, so later calls hand back
	 * the same object. Another type stored there would make the cast throw ClassCastException.
	 */
	@Override
	protected AMXNotificationServiceInterfaceNotificationInputs getOperationInputs() {
		if (operationInputs == null)
			operationInputs = new AMXNotificationServiceInterfaceNotificationInputs();
		return (AMXNotificationServiceInterfaceNotificationInputs) operationInputs;
	}

	protected String getOperationName() {
		return OPERATION_NAME;
	}
}
