/*
 * Binds the cancel port-in operation to CancelPortInConsumerBase by returning its operation name
 * and a new inputs object.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.CancelPortInConsumerBase;

import com.amx.portability.cancelportin.CancelPortInServiceInterfaceCancelPortInInputs;
import com.amx.portability.cancelportin.CancelPortInServiceInterfaceCancelPortInResults;

public class CancelPortInConsumer
		extends
		CancelPortInConsumerBase<CancelPortInServiceInterfaceCancelPortInInputs, CancelPortInServiceInterfaceCancelPortInResults> {

	public static final String operationName = "com.amx.portability.cancelportin.CancelPortInServiceInterface.cancelPortIn";

	@Override
	protected CancelPortInServiceInterfaceCancelPortInInputs getOperationInputs() {
		// Inputs are not cached; every call yields a separate empty object.
		return new CancelPortInServiceInterfaceCancelPortInInputs();
	}

	protected String getOperationName() {
		return operationName;
	}

}
