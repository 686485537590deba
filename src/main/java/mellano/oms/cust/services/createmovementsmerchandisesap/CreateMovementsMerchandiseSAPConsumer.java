/*
 * Wraps the SAP goods-movement creation operation as an ExtOperationBase with typed inputs and
 * results. It follows the same pattern as the other consumers: a fixed qualified operation name,
 * inputs created on first use, and a createAndInit factory that registers the inputs on a new
 * instance. The request and response fields are standalone holders with accessors that no code
 * here reads.
 */
package mellano.oms.cust.services.createmovementsmerchandisesap;

import mellano.oms.aif.base.ExtOperationBase;

import com.sap.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs;
import com.sap.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPRequest;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;

public class CreateMovementsMerchandiseSAPConsumer extends
		ExtOperationBase<CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs, CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPResults> {

	/**
	 * Service interface name and operation name joined by a dot; returned by getOperationName for
	 * the base class.
	 */
	private static final String OPERATION_NAME = "com.sap.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPServiceInterface."
			+ "createMovementsMerchandiseSAP";
	
	private CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest;
	private CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse;
	

	/**
	 * @return the createMovementsMerchandiseSAPRequest
	 */
	public CreateMovementsMerchandiseSAPRequest getCreateMovementsMerchandiseSAPRequest() {
		return createMovementsMerchandiseSAPRequest;
	}


	/**
	 * @param createMovementsMerchandiseSAPRequest the createMovementsMerchandiseSAPRequest to set
	 */
	public void setCreateMovementsMerchandiseSAPRequest(
			CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest) {
		this.createMovementsMerchandiseSAPRequest = createMovementsMerchandiseSAPRequest;
	}


	/**
	 * @return the createMovementsMerchandiseSAPResponse
	 */
	public CreateMovementsMerchandiseSAPResponse getCreateMovementsMerchandiseSAPResponse() {
		return createMovementsMerchandiseSAPResponse;
	}


	/**
	 * @param createMovementsMerchandiseSAPResponse the createMovementsMerchandiseSAPResponse to set
	 */
	public void setCreateMovementsMerchandiseSAPResponse(
			CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse) {
		this.createMovementsMerchandiseSAPResponse = createMovementsMerchandiseSAPResponse;
	}


	protected String getOperationName() {
		return OPERATION_NAME;
	}


	@Override
	protected CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs getOperationInputs(){
		// Creates the inputs once; later calls return the same object, narrowed from the inherited
		// field by the cast.
		if (operationInputs == null) {
			operationInputs = new CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs();
		}
		return (CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs) operationInputs;
	}


	/**
	 * Builds an instance whose inputs already exist and are registered, so a caller can populate
	 * them immediately.
	 */
	public static CreateMovementsMerchandiseSAPConsumer createAndInit() {
		CreateMovementsMerchandiseSAPConsumer createMovementsMerchandiseSAPConsumer = new CreateMovementsMerchandiseSAPConsumer();	
		createMovementsMerchandiseSAPConsumer.setInput();
		return createMovementsMerchandiseSAPConsumer;
	}

	/**
	 * Fetches the existing or newly created inputs and stores them on the base; calling it again
	 * keeps the same object.
	 */
	protected void setInput() {
		CreateMovementsMerchandiseSAPServiceInterfaceCreateMovementsMerchandiseSAPInputs Inputs = getOperationInputs();
		this.setOperationInputs(Inputs);
	}
}
