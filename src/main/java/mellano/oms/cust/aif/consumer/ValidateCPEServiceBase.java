/*
 * Generic base for CPE validation consumers over ExtOperationBase. It pairs the base class's typed
 * inputs and results with a ValidateCPERequest and a ValidateCPEResponse held as plain fields.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class ValidateCPEServiceBase<IN extends OperationInputs, OUT extends OperationResults> extends ExtOperationBase<IN, OUT> 
{
	private ValidateCPERequest request;
	private ValidateCPEResponse  response;
	
	/**
	 * Obtains an instance through Factory.CreateAnon for this abstract type and calls setInput
	 * before returning it.
	 */
	public static ValidateCPEServiceBase createAndInit() 
	{
		ValidateCPEServiceBase CPEValidationConsumer = (ValidateCPEServiceBase) Factory.CreateAnon(ValidateCPEServiceBase.class);
		CPEValidationConsumer.setInput();
		return CPEValidationConsumer;
	}
	
	protected void setInput() 
	{
		// Unchecked cast from whatever getOperationInputs returns to the type parameter IN.
		IN iServInputs = (IN)getOperationInputs();
		setOperationInputs(iServInputs);
	}
    
    public ValidateCPERequest getRequest() 
    {
		return request;
	}

	public void setRequest(ValidateCPERequest request) 
	{
		this.request = request;
	}

	public ValidateCPEResponse getResponse() 
	{
		return response;
	}

	public void setResponse(ValidateCPEResponse response) {
		this.response = response;
	}

	
}
