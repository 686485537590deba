package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.ValidateCPEServiceBase;

import com.clarify.asms.rogers.ejb.AsmsApiValidateCpeInputs;
import com.clarify.asms.rogers.ejb.AsmsApiValidateCpeResults;

public class ValidateCPEService extends
		ValidateCPEServiceBase<AsmsApiValidateCpeInputs, AsmsApiValidateCpeResults> {
	/**
	 * @return the name of the ValidateCpe operation.
	 */
	protected String getOperationName() {
		return operationName;
	}

	/**
	 * Lazily creates the operation inputs.
	 * 
	 * @return the ValidateCpe operation inputs.
	 */
	@Override
	protected AsmsApiValidateCpeInputs getOperationInputs() {
		// Created on first use and then reused, so later calls fill the same inputs object.
		if (null == operationInputs) {
			operationInputs = new AsmsApiValidateCpeInputs();
		}
		return (AsmsApiValidateCpeInputs) operationInputs;
	}

	/**
	 * Name of the ValidateCpe operation, returned by getOperationName.
	 */
	public static final String operationName = "com.clarify.asms.rogers.ejb.AsmsApi.ValidateCpe";
}
