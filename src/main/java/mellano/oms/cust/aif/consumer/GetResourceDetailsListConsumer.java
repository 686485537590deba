/*
 * Binds the external operation named by operationName to an inputs object that is created on first
 * use, and carries request and response arrays next to it. createAndInit casts the result of
 * Factory.CreateAnon and calls setInput. setInput fetches the inputs through getOperationInputs
 * and registers them with setOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs;
import com.mellano.services.cust.SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListResults;

public class GetResourceDetailsListConsumer extends ExtOperationBase<ValidateFnFL7GetUnifiedResourceDetailsListInputs, ValidateFnFL7GetUnifiedResourceDetailsListResults>{
	public static final String operationName = "com.mellano.services.cust.SRMServicesDomain.ValidateFnF.l7GetUnifiedResourceDetailsList"; 
	private GetResourceDetailsListRequest[] mInput;
	private GetResourceDetailsListResponse[] mOutput;

	public static GetResourceDetailsListConsumer createAndInit()
	{
		GetResourceDetailsListConsumer service = (GetResourceDetailsListConsumer)Factory.CreateAnon(GetResourceDetailsListConsumer.class);
		service.setInput();
		return service;
	}

	protected final void setInput()
	{
		ValidateFnFL7GetUnifiedResourceDetailsListInputs operationInputs = getOperationInputs();
		setOperationInputs(operationInputs);
	}

	@Override
	protected final ValidateFnFL7GetUnifiedResourceDetailsListInputs getOperationInputs()
	{
		// The inputs object is created only while the inherited operationInputs field is still
		// null. Repeated calls therefore return the same instance, and values already put on it
		// are kept.
		if( operationInputs == null) {
			operationInputs = new ValidateFnFL7GetUnifiedResourceDetailsListInputs();
		}
		return (ValidateFnFL7GetUnifiedResourceDetailsListInputs)operationInputs;
	}

	protected final String getOperationName()
	{
		return operationName;
	}

	public final GetResourceDetailsListRequest[] getMInput() {
		return mInput;
	}

	public final void setMInput(GetResourceDetailsListRequest[] input) {
		// The array is stored by reference, not copied, so later changes the caller makes to its
		// slots show up here; setMOutput behaves the same way.
		this.mInput = input;
	}

	public final GetResourceDetailsListResponse[] getMOutput() {
		return mOutput;
	}

	public final void setMOutput(GetResourceDetailsListResponse[] output) {
		this.mOutput = output;
	}

	
}
