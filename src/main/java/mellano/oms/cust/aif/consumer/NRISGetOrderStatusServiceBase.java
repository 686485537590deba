/*
 * Abstract get-order-status operation base that holds a typed request and response next to
 * ExtOperationBase's generic inputs and results; createAndInit gets an instance from
 * Factory.CreateAnon and runs setInput() on it before returning it.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

//Service Super
	public abstract class NRISGetOrderStatusServiceBase<IN extends OperationInputs,OUT extends OperationResults> extends ExtOperationBase<IN,OUT>{

	private NRISGetOrderStatusRequest input;

	private NRISGetOrderStatusResponse output;

	public static NRISGetOrderStatusServiceBase createAndInit(){
		NRISGetOrderStatusServiceBase service = (NRISGetOrderStatusServiceBase)(Factory.CreateAnon(NRISGetOrderStatusServiceBase.class));
		service.setInput();
		return service;
	}
	/**
	 * Passes the base's operation inputs through an unchecked cast to IN and back; the
	 * one-argument setInput only sets the request field.
	 */
	protected void setInput(){
		IN operationInputs = (IN) getOperationInputs();
		setOperationInputs(operationInputs);
	}

	public NRISGetOrderStatusRequest getInput(){
		return this.input;
		}
	public void setInput(NRISGetOrderStatusRequest input){
		this.input=input;
		}
	public NRISGetOrderStatusResponse getOutput(){
		return this.output;
		}
	public void setOutput(NRISGetOrderStatusResponse output){
		this.output=output;
		}

	}
