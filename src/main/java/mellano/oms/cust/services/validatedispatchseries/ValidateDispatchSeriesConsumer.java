/*
 * Wraps the external validate-dispatch-series operation for the operation base class. It supplies
 * the operation's qualified name and a lazily created inputs object, and it holds a request and a
 * response for callers to set and read. Callers obtain a ready instance through createAndInit,
 * which registers the inputs with the base before use.
 */
package mellano.oms.cust.services.validatedispatchseries;

import mellano.oms.aif.base.ExtOperationBase;

import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesRequest;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;
import com.sap.sapsinergia.validatedispatchseries.ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs;
import com.sap.sapsinergia.validatedispatchseries.ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults;

public class ValidateDispatchSeriesConsumer extends ExtOperationBase<ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs, ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesResults> {
	/**
	 * Fully qualified interface and method name of the external operation, handed to the base
	 * class through getOperationName.
	 */
	private static final String OPERATION_NAME = "com.sap.sapsinergia.validatedispatchseries.ValidateDispatchSeriesServiceInterface.validateDispatchSeries";
	
	private ValidateDispatchSeriesRequest validateDispatchSeriesRequest;
	private ValidateDispatchSeriesResponse validateDispatchSeriesResponse;
	
	public ValidateDispatchSeriesRequest getValidateDispatchSeriesRequest() {
		return validateDispatchSeriesRequest;
	}

	public void setValidateDispatchSeriesRequest(
			ValidateDispatchSeriesRequest validateDispatchSeriesRequest) {
		this.validateDispatchSeriesRequest = validateDispatchSeriesRequest;
	}

	public ValidateDispatchSeriesResponse getValidateDispatchSeriesResponse() {
		return validateDispatchSeriesResponse;
	}

	public void setValidateDispatchSeriesResponse(
			ValidateDispatchSeriesResponse validateDispatchSeriesResponse) {
		this.validateDispatchSeriesResponse = validateDispatchSeriesResponse;
	}
	
	@Override
	protected String getOperationName() {
		return OPERATION_NAME ;
	}
	
	@Override
	protected ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs getOperationInputs() {
		// The inputs object is created on first access only, so repeated calls return the same
		// instance and keep any values already placed on it.
		if(operationInputs == null){
			operationInputs = new ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs();
		}
		return (ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs) operationInputs;
	}
	
	/**
	 * Factory that runs setInput straight after construction, so the returned consumer already has
	 * its inputs registered with the base class.
	 */
	public static ValidateDispatchSeriesConsumer createAndInit(){
		ValidateDispatchSeriesConsumer validateDispatchSeriesConsumer = new ValidateDispatchSeriesConsumer();
		validateDispatchSeriesConsumer.setInput();
		return validateDispatchSeriesConsumer;
	}
	
	/**
	 * Fetches the inputs, creating them if absent, and passes them to setOperationInputs so the
	 * base holds that same object.
	 */
	protected void setInput(){
		ValidateDispatchSeriesServiceInterfaceValidateDispatchSeriesInputs inputs = getOperationInputs();
		setOperationInputs(inputs);
	}

}
