package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.LoginServiceConsumerBase;

import com.mellano.oss.security.loginservice.LoginServiceInterfaceLoginInputs;
import com.mellano.oss.security.loginservice.LoginServiceInterfaceLoginResults;

/**
 * Reference implementation of the operation 'login'
 * 
 * NOTE: This class overrides {@link LoginServiceConsumerBase} in order to
 * hookup an actual t3g operation.
 */
public class LoginServiceConsumer extends
		LoginServiceConsumerBase<LoginServiceInterfaceLoginInputs, LoginServiceInterfaceLoginResults> {
	public static final String OPERATION_NAME = "com.mellano.oss.security.loginservice.LoginServiceInterface.login";

	@Override
	protected LoginServiceInterfaceLoginInputs getOperationInputs() {
		// Inputs are created on first use and cached, so later calls hand back the same object.
		if (operationInputs == null)
			operationInputs = new LoginServiceInterfaceLoginInputs();

		// Throws ClassCastException if operationInputs was assigned another type.
		return (LoginServiceInterfaceLoginInputs) operationInputs;
	}

	protected String getOperationName() {
		return OPERATION_NAME;
	}

}
