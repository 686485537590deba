/*
 * Gives the port-in validation base consumer its constant operation name and an inputs object of
 * the port-in interface type. The inputs object is created lazily and reused from the inherited
 * operationInputs field.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.ValidatePortInConsumerBase;

import com.amx.portability.validateportin.ValidatePortInServiceInterfaceValidatePortInInputs;
import com.amx.portability.validateportin.ValidatePortInServiceInterfaceValidatePortInResults;

@SuppressWarnings("serial")
public class ValidatePortInConsumer extends
        ValidatePortInConsumerBase<ValidatePortInServiceInterfaceValidatePortInInputs, ValidatePortInServiceInterfaceValidatePortInResults> {

	public static final String OPERATION_NAME = "com.amx.portability.validateportin.ValidatePortInServiceInterface.validatePortIn"; 

	@Override
	protected ValidatePortInServiceInterfaceValidatePortInInputs getOperationInputs() {
		// The object is created only when the field is still null, so repeated calls on one
		// instance share a single inputs object.
		if (operationInputs == null)
			operationInputs = new ValidatePortInServiceInterfaceValidatePortInInputs();
		return (ValidatePortInServiceInterfaceValidatePortInInputs) operationInputs;
	}

	protected String getOperationName() {
		return OPERATION_NAME;
	}
}
