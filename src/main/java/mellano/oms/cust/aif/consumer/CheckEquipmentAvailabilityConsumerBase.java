/*
 * Abstract base for an equipment-availability operation that follows the same createAndInit and
 * setInput sequence as the credit-check base, but keeps its CheckEquipmentAvailabilityRequest and
 * Response in private fields that subclasses reach only through the accessors.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class CheckEquipmentAvailabilityConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
	extends ExtOperationBase<IN, OUT> {
	
	private CheckEquipmentAvailabilityRequest mInput;
	private CheckEquipmentAvailabilityResponse mOutput;

	/**
	 * Builds the instance through Factory and calls setInput before returning it, so callers get
	 * an object whose operation inputs are already set.
	 */
	public static CheckEquipmentAvailabilityConsumerBase createAndInit() {
		CheckEquipmentAvailabilityConsumerBase service = (CheckEquipmentAvailabilityConsumerBase) Factory.CreateAnon(CheckEquipmentAvailabilityConsumerBase.class);
		service.setInput();
		return service;
	}

	@SuppressWarnings("unchecked")
	protected void setInput() {
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public CheckEquipmentAvailabilityRequest getMInput() {
		return mInput;
	}

	public void setMInput(CheckEquipmentAvailabilityRequest mInput) {
		this.mInput = mInput;
	}

	public CheckEquipmentAvailabilityResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(CheckEquipmentAvailabilityResponse MOutput) {
		this.mOutput = MOutput;
	}
	

}
