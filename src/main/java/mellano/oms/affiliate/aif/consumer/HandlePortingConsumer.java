/*
 * Binds the porting base consumer to its generated input and result types and its operation name.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.HandlePortingConsumerBase;

import com.amx.portability.handleporting.HandlePortingServiceInterfaceHandlePortingInputs;
import com.amx.portability.handleporting.HandlePortingServiceInterfaceHandlePortingResults;

public class HandlePortingConsumer extends
		HandlePortingConsumerBase<HandlePortingServiceInterfaceHandlePortingInputs, HandlePortingServiceInterfaceHandlePortingResults> {
	public static final String operationName = "com.amx.portability.handleporting.HandlePortingServiceInterface.handlePorting";

	/**
	 * Returns a new empty inputs object on each call without storing it, so the caller must keep
	 * and fill the instance it receives.
	 */
	@Override
	protected HandlePortingServiceInterfaceHandlePortingInputs getOperationInputs() {
		return new HandlePortingServiceInterfaceHandlePortingInputs();
	}

	protected String getOperationName() {
		return operationName;
	}

}
