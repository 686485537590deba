/*
 * Abstract cancel-order operation base that keeps a typed request and response alongside
 * ExtOperationBase's generic inputs and results; createAndInit builds an instance through
 * Factory.CreateAnon and calls setInput() on it before returning.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

//Service Super
	public abstract class NRISCancelOrderServiceBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN,OUT>{

	private NRISCancelOrderRequest input;

	private NRISCancelOrderResponse output;

	public static NRISCancelOrderServiceBase createAndInit(){
		NRISCancelOrderServiceBase service = (NRISCancelOrderServiceBase)(Factory.CreateAnon(NRISCancelOrderServiceBase.class));
		service.setInput();
		return service;
	}
	/**
	 * Casts the base's current operation inputs to IN, unchecked, and stores them back; this is
	 * not the overload that takes a request.
	 */
	protected void setInput(){
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public NRISCancelOrderRequest getInput(){
		return this.input;
		}
	public void setInput(NRISCancelOrderRequest input){
		this.input=input;
		}
	public NRISCancelOrderResponse getOutput(){
		return this.output;
		}
	public void setOutput(NRISCancelOrderResponse output){
		this.output=output;
		}

	}
