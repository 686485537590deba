/*
 * Generic base for port-in validation consumers over ExtOperationBase. It holds a
 * ValidatePortInRequest as mInput and a ValidatePortInResponse as mOutput next to the base class's
 * typed inputs and results.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class ValidatePortInConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
		extends ExtOperationBase<IN, OUT> {

	private ValidatePortInRequest mInput;
	private ValidatePortInResponse mOutput;

	/**
	 * Obtains an instance through Factory.CreateAnon for this abstract type and runs setInput
	 * before returning it, so the operation inputs are stored first.
	 */
	public static ValidatePortInConsumerBase createAndInit() {
		ValidatePortInConsumerBase service = (ValidatePortInConsumerBase) Factory.CreateAnon(ValidatePortInConsumerBase.class);

		service.setInput();

		return service;
	}

	protected void setInput() {
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public ValidatePortInRequest getMInput() {
		return mInput;
	}

	public void setMInput(ValidatePortInRequest validatePortInRequest) {
		mInput = validatePortInRequest;
	}

	public ValidatePortInResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(ValidatePortInResponse validatePortInResponse) {
		mOutput = validatePortInResponse;
	}
}
