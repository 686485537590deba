package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

/**
 * Base for purchase-allowance consumers. Request and response are plain holders that this class
 * never moves into the operation inputs or out of the results.
 */
public abstract class PurchaseAllowanceConsumerBase<IN extends OperationInputs, OUT extends OperationResults>
		extends ExtOperationBase<IN, OUT> {
	private PurchaseAllowanceRequest request; // input object
	private PurchaseAllowanceResponse response; // output Object

	/**
	 * Gets the request.
	 * 
	 * @return PurchaseAllowanceRequest
	 */
	public PurchaseAllowanceRequest getRequest() {
		return request;
	}

	/**
	 * Sets the request.
	 * 
	 * @param request
	 *            The request to set
	 */
	public void setRequest(PurchaseAllowanceRequest request) {
		this.request = request;
	}

	/**
	 * Gets the response.
	 * 
	 * @return PurchaseAllowanceResponse
	 */
	public PurchaseAllowanceResponse getResponse() {
		return response;
	}

	/**
	 * Sets the response.
	 * 
	 * @param response
	 *            The response to set
	 */
	public void setResponse(PurchaseAllowanceResponse response) {
		this.response = response;
	}

	/**
	 * Creates an instance through the factory and sets its inputs.
	 * 
	 * @return the created instance
	 */
	public static PurchaseAllowanceConsumerBase createAndInit() {
		PurchaseAllowanceConsumerBase service = (PurchaseAllowanceConsumerBase) Factory
				.CreateAnon(PurchaseAllowanceConsumerBase.class);
		service.setInput();
		return service;
	}

	/**
	 * Gets the operation inputs (using the relevant "get" method) and sets
	 * them on the underlying operation.
	 */
	protected void setInput() {
		// This cast to IN is unchecked. If getOperationInputs returns another type, nothing fails
		// here; the error appears only where IN is used.
		IN operationInputs = (IN) getOperationInputs();

		setOperationInputs(operationInputs);
	}
}
