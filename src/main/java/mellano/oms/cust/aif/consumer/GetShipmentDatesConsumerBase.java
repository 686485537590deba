/*
 * Generic base that holds a shipment-dates request and response next to the inputs and results it
 * inherits. createAndInit casts the result of Factory.CreateAnon and calls setInput, which
 * registers the object from getOperationInputs through setOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class GetShipmentDatesConsumerBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT>
{

	/**
	 * Protected, so subclasses can read and fill the request and response directly without the
	 * accessors.
	 */
	protected GetShipmentDatesRequest mInput;
	protected GetShipmentDatesResponse mOutput;

	public GetShipmentDatesConsumerBase()
	{
	}

	public GetShipmentDatesRequest getMInput() {
		return mInput;
	}

	public void setMInput(GetShipmentDatesRequest input) {
		this.mInput = input;
	}

	public GetShipmentDatesResponse getMOutput() {
		return mOutput;
	}

	public void setMOutput(GetShipmentDatesResponse output) {
		this.mOutput = output;
	}

	public static GetShipmentDatesConsumerBase createAndInit()
	{
		GetShipmentDatesConsumerBase service = (GetShipmentDatesConsumerBase)Factory.CreateAnon(GetShipmentDatesConsumerBase.class);
		service.setInput();
		return service;
	}

	protected void setInput()
	{
		IN operationInputs = (IN)getOperationInputs();
		setOperationInputs(operationInputs);
	}

	@SuppressWarnings("unchecked") @Override
	public OUT getOperationResults()
	{
		// The cast to OUT is unchecked. Because of erasure, a result of the wrong type fails with
		// ClassCastException where the caller uses it, not here.
		return (OUT)operationResults;
	}

	
}
