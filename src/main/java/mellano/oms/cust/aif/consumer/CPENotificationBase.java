package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * 
 *The base class of CPENotificationBase Service wraps the input and output Beans.
 *
 * @param <IN> the generic type
 * @param <OUT> the generic type
 */
public abstract class CPENotificationBase <IN extends OperationInputs,OUT extends OperationResults>
extends ExtOperationBase<IN,OUT>{

	/**
	 * The request and response are held beside the operation inputs and results. Both stay null
	 * until set.
	 */
	private NRISSendNotificationRequest request;
	private NRISSendNotificationAck response;
	
	/**
	 * Creates the and init.
	 *
	 * @return the CPE notification consumer
	 */
	public static CPENotificationBase createAndInit(){
		// setInput runs before the instance is returned, so callers receive it with inputs already
		// in place.
		CPENotificationBase CPENotificationConsumer = (CPENotificationBase )Factory.CreateAnon(CPENotificationBase.class)	;
		CPENotificationConsumer.setInput();
		return CPENotificationConsumer;
	}
	
	/**
	 * Sets the inputs of Service
	 */
	protected void setInput() {
		// The inputs come from the subclass's getOperationInputs, so each concrete consumer
		// decides the IN object and its contents.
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
