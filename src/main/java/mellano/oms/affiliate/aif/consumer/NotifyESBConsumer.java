package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.NotifyESBConsumerBase;

import com.amx.notification.notifyesb.NotifyESBServiceInterfaceNotifyESBInputs;
import com.amx.notification.notifyesb.NotifyESBServiceInterfaceNotifyESBResults;

/**
 * Reference implementation of the operation 'notifyESB'
 * 
 * NOTE: This class overrides {@link NotifyESBConsumerBase} in order to
 * hookup an actual t3g operation.
 */
public class NotifyESBConsumer extends
		NotifyESBConsumerBase<NotifyESBServiceInterfaceNotifyESBInputs, NotifyESBServiceInterfaceNotifyESBResults> {
	public static final String OPERATION_NAME = "com.amx.notification.notifyesb.NotifyESBServiceInterface.notifyESB";

	@Override
	protected NotifyESBServiceInterfaceNotifyESBInputs getOperationInputs() {

		// A new inputs object is built on every call and not cached, so callers must keep the one
		// they fill.
		return new NotifyESBServiceInterfaceNotifyESBInputs();
	}

	protected String getOperationName() {
		return OPERATION_NAME;
	}

}
