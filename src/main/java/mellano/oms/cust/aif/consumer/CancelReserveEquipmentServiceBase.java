/*
 * Abstract base for a cancel-reserve-equipment consumer: it holds the request and response beans
 * beside the IN and OUT operation types from ExtOperationBase. createAndInit obtains an instance
 * from Factory.CreateAnon and runs setInput before returning, so a caller receives an object whose
 * operation inputs are already set.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * 
 * The Class CancelReserveEquipmentServiceBase which is the base class of consumer service.
 */
public abstract class CancelReserveEquipmentServiceBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> {
	/**
	 * Both beans are null until set and are kept by reference.
	 */
	private CancelReserveEquipmentRequest mCancelReserveEquipmentRequest;
	private CancelReserveEquipmentResponse mCancelReserveEquipmentResponse;
	
	public static CancelReserveEquipmentServiceBase createAndInit(){
		CancelReserveEquipmentServiceBase service = (CancelReserveEquipmentServiceBase)Factory.CreateAnon(CancelReserveEquipmentServiceBase.class)	;
		service.setInput();
		return service;
	}
	
	protected void setInput() {
		// getOperationInputs supplies the inputs object and setOperationInputs stores it, so a
		// subclass that overrides getOperationInputs controls what is stored.
		IN operationInputs = getOperationInputs();
		setOperationInputs(operationInputs);		
	}

	public CancelReserveEquipmentRequest getMCancelReserveEquipmentRequest() {
		return mCancelReserveEquipmentRequest;
	}

	public void setMCancelReserveEquipmentRequest(
			CancelReserveEquipmentRequest CancelReserveEquipmentRequest) {
		this.mCancelReserveEquipmentRequest = CancelReserveEquipmentRequest;
	}

	public CancelReserveEquipmentResponse getMCancelReserveEquipmentResponse() {
		return mCancelReserveEquipmentResponse;
	}

	public void setMCancelReserveEquipmentResponse(
			CancelReserveEquipmentResponse CancelReserveEquipmentResponse) {
		this.mCancelReserveEquipmentResponse = CancelReserveEquipmentResponse;
	}

	
}
