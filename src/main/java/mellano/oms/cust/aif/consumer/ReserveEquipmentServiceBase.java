/*
 * Generic base for equipment-reservation operations, typed by the inputs and results classes a
 * subclass chooses. Alongside the inherited operation state, it holds a plain
 * ReserveEquipmentRequest and ReserveEquipmentResponse, which callers set and read.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class ReserveEquipmentServiceBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {

	/**
	 * Kept separately from the inherited operation inputs and results, and set only through the
	 * accessors below.
	 */
	private ReserveEquipmentRequest mInput;
	private ReserveEquipmentResponse mOutput;
	
	public static ReserveEquipmentServiceBase createAndInit()
	{
		ReserveEquipmentServiceBase service = (ReserveEquipmentServiceBase) Factory
				.CreateAnon(ReserveEquipmentServiceBase.class);
		service.setInput();
		return service;
	}
	
	protected void setInput() {
		// The cast to IN is unchecked because of erasure. If getOperationInputs returns the wrong
		// type, the failure appears later, where the value is used as IN.
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public ReserveEquipmentRequest getMInput() {
		return mInput;
	}

	public void setMInput(ReserveEquipmentRequest input) {
		mInput = input;
	}

	public ReserveEquipmentResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(ReserveEquipmentResponse output) {
		mOutput = output;
	}
	
	

}
