/*
 * Wraps the cancel-reserved-equipment SOAP operation on top of ExtOperationBase, with typed input
 * and result classes. createAndInit builds an instance and calls setInput, which creates the
 * inputs object when absent and registers it with the base class. Callers should therefore use
 * createAndInit rather than the bare constructor so the inputs are in place. Request and response
 * objects are held through plain accessors.
 */
package mellano.oms.cust.services.cancelreservedequipment;

import mellano.oms.aif.base.ExtOperationBase;

import com.sap.sapsinergia.cancelreservedequipment.CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs;
import com.sap.sapsinergia.cancelreservedequipment.CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;

public class CancelReservedEquipmentConsumer extends ExtOperationBase<CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs,CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults>
{
	/**
	 * The fully qualified service interface name plus the method name; getOperationName hands it
	 * to the base class to identify the call.
	 */
	private static final String OPERATION_NAME = "com.sap.sapsinergia.cancelreservedequipment.CancelReservedEquipmentSoapBindingQSServiceInterface.cancelReservedEquipment";
	private CancelReservedEquipmentRequest cancelReservedEquipmentRequest;
	private CancelReservedEquipmentResponse cancelReservedEquipmentResponse;
	
	public void setCancelReservedEquipmentRequest(CancelReservedEquipmentRequest cancelReservedEquipmentRequest){
		this.cancelReservedEquipmentRequest = cancelReservedEquipmentRequest;
	}
	
	public CancelReservedEquipmentRequest getCancelReservedEquipmentRequest(){
		return cancelReservedEquipmentRequest;
	}
	
	public void setCancelReservedEquipmentResponse(CancelReservedEquipmentResponse cancelReservedEquipmentResponse){
		this.cancelReservedEquipmentResponse = cancelReservedEquipmentResponse;
	}
	
	public CancelReservedEquipmentResponse getCancelReservedEquipmentResponse(){
		return cancelReservedEquipmentResponse;
	}
	
	@Override
	protected String getOperationName()
	{
		return OPERATION_NAME;
	}
	
	@Override
	protected CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs getOperationInputs()
	{
		// Created only when absent, so repeated calls return the same inputs object.
		if (operationInputs == null) {
			operationInputs = new CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs();
		}
		return  (CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs) operationInputs;
	}

	
	/**
	 * Factory that guarantees setInput has run before the consumer is used.
	 */
	public static CancelReservedEquipmentConsumer createAndInit() 
	{
		 CancelReservedEquipmentConsumer cancelReservedEquipmentConsumer = new CancelReservedEquipmentConsumer();
		 cancelReservedEquipmentConsumer.setInput();
		 return cancelReservedEquipmentConsumer;
	}
	
	protected void setInput() 
	{
		// Reuses or creates the inputs through getOperationInputs, then stores them through the
		// base class setter.
		CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs operationInputs = getOperationInputs();
		setOperationInputs(operationInputs);
	}
}
