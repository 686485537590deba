/*
 * Abstract base for an operation consumer that keeps a notification request and its
 * acknowledgement next to the inputs and results typed by IN and OUT. createAndInit builds an
 * instance through Factory.CreateAnon and calls setInput, which registers the inputs returned by
 * getOperationInputs.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public abstract class CPENotificationEIFBase <IN extends OperationInputs,OUT extends OperationResults>
extends ExtOperationBase<IN,OUT>{

	/**
	 * Request and response are only held here; callers set them, and nothing in this class fills
	 * them.
	 */
	private NRISSendNotificationRequest request;
	private NRISSendNotificationAck response;
	
	/**
	 * Creates the and init.
	 *
	 * @return the CPE notification consumer
	 */
	public static CPENotificationEIFBase createAndInit(){
		CPENotificationEIFBase CPENotificationConsumer = (CPENotificationEIFBase )Factory.CreateAnon(CPENotificationEIFBase.class)	;
		CPENotificationConsumer.setInput();
		return CPENotificationConsumer;
	}
	
	/**
	 * Sets the inputs of Service
	 */
	protected void setInput() {
		IN iServInputs = getOperationInputs();
		setOperationInputs(iServInputs);		
	}

	public NRISSendNotificationRequest getRequest() {
		return request;
	}

	public void setRequest(NRISSendNotificationRequest request) {
		this.request = request;
	}
	public NRISSendNotificationAck getResponse() {
		return response;
	}

	public void setResponse(NRISSendNotificationAck response) {
		this.response = response;
	}
}
