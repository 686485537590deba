package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * 
 *The base class of CPEUpdate Service wraps the input and output Beans.
 *
 * @param <IN> the generic type
 * @param <OUT> the generic type
 */
public abstract class CPEUpdateBase <IN extends OperationInputs,OUT extends OperationResults>
extends ExtOperationBase<IN,OUT>{

	/**
	 * The update request and response are held beside the operation inputs and results. Both stay
	 * null until set.
	 */
	private CPEUpdateRequest request;
	private CPEUpdateResponse response;
	
	/**
	 * Creates the and init.
	 *
	 * @return the CPE update consumer
	 */
	public static CPEUpdateBase createAndInit(){
		// setInput runs before return, so callers receive the consumer with inputs in place.
		CPEUpdateBase CPEUpdateConsumer = (CPEUpdateBase )Factory.CreateAnon(CPEUpdateBase.class)	;
		CPEUpdateConsumer.setInput();
		return CPEUpdateConsumer;
	}
	
	/**
	 * Sets the inputs of Service
	 */
	protected void setInput() {
		// The IN object comes from the subclass's getOperationInputs. Calling this again replaces
		// it.
		IN iServInputs = getOperationInputs();
		setOperationInputs(iServInputs);		
	}

	public CPEUpdateRequest getRequest() {
		return request;
	}

	public void setRequest(CPEUpdateRequest request) {
		this.request = request;
	}
	public CPEUpdateResponse getResponse() {
		return response;
	}

	public void setResponse(CPEUpdateResponse response) {
		this.response = response;
	}
}
