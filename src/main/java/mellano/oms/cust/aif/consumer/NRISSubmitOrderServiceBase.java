/*
 * Abstract submit-order operation base whose request and response are protected fields, so
 * subclasses can read them directly as well as through the accessors; createAndInit builds an
 * instance with Factory.CreateAnon and calls setInput() before returning.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

//Service Super
	public abstract class NRISSubmitOrderServiceBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN,OUT>{

	protected NRISSubmitOrderRequest request;

	protected NRISSubmitOrderResponse response;

	public static NRISSubmitOrderServiceBase createAndInit(){
		NRISSubmitOrderServiceBase service = (NRISSubmitOrderServiceBase)(Factory.CreateAnon(NRISSubmitOrderServiceBase.class));
		service.setInput();
		return service;
	}
	/**
	 * Fetches the base's operation inputs, casts them to IN with no runtime check, and sets them
	 * back on the base.
	 */
	protected void setInput(){
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public NRISSubmitOrderRequest getRequest(){
		return this.request;
		}
	public void setRequest(NRISSubmitOrderRequest input){
		this.request=input;
		}
	public NRISSubmitOrderResponse getResponse(){
		return this.response;
		}
	public void setResponse(NRISSubmitOrderResponse output){
		this.response=output;
		}

	}
