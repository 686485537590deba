/*
 * Generic base for equipment validation consumers over ExtOperationBase. It holds a
 * ValidateEquipmentRequest as mInput and a ValidateEquipmentResponse as mOutput next to the base
 * class's typed inputs and results.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class ValidateEquipmentConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
		extends ExtOperationBase<IN, OUT> {

	private ValidateEquipmentRequest mInput;
	private ValidateEquipmentResponse mOutput;

	/**
	 * Obtains an instance through Factory.CreateAnon for this abstract type and runs setInput
	 * before returning it, so callers receive it with operation inputs already stored.
	 */
	public static ValidateEquipmentConsumerBase createAndInit() {
		ValidateEquipmentConsumerBase consumer = (ValidateEquipmentConsumerBase) Factory
				.CreateAnon(ValidateEquipmentConsumerBase.class);

		consumer.setInput();
		return consumer;
	}

	protected void setInput() {
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public ValidateEquipmentRequest getMInput() {
		return mInput;
	}

	public void setMInput(ValidateEquipmentRequest validateEqpRequest) {
		mInput = validateEqpRequest;
	}

	public ValidateEquipmentResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(ValidateEquipmentResponse validateEqpResponse) {
		mOutput = validateEqpResponse;
	}

}
