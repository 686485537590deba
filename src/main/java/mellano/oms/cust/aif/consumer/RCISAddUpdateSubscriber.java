/*
 * Consumer for the addUpdateCustomerSubscription operation, typed on the RCIS inputs and results
 * classes. createAndInit makes the instance via Factory.CreateAnon and calls setInput, which
 * attaches a newly built empty inputs object through setOperationInputs. The request and response
 * fields are schema objects kept beside the operation's own inputs and results. This class only
 * stores them, and nothing here copies their contents into the inputs or out of the results.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Request.AddUpdateCustomerSubscriptionRequest;
import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Response.AddUpdateCustomerSubscriptionResponse;

import org.openuri.www.RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs;
import org.openuri.www.RCISBTServicesInterfaceAddUpdateCustomerSubscriptionResults;

public class RCISAddUpdateSubscriber extends
		ExtOperationBase<RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs, RCISBTServicesInterfaceAddUpdateCustomerSubscriptionResults> {

	/**
	 * The operation name: addUpdateCustomerSubscription
	 */
	public static final String operationName = "org.openuri.www.RCISBTServicesInterface.addUpdateCustomerSubscription";

	/**
	 * Null until setResponse is called; the getter returns it uncopied.
	 */
	private AddUpdateCustomerSubscriptionResponse response;
	private AddUpdateCustomerSubscriptionRequest request;

	public static RCISAddUpdateSubscriber createAndInit() {
		RCISAddUpdateSubscriber RCISConsumer = (RCISAddUpdateSubscriber) Factory
				.CreateAnon(RCISAddUpdateSubscriber.class);
		RCISConsumer.setInput();
		return RCISConsumer;
	}

	protected String getOperationName() {
		// Must stay identical to the operationName constant above.
		return "org.openuri.www.RCISBTServicesInterface.addUpdateCustomerSubscription";
	}

	protected void setInput() {
		RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs iServInputs = this
				.getOperationInputs();
		setOperationInputs(iServInputs);
	}

	/**
	 * Creates a new, empty inputs object for this operation.
	 */
	@Override
	protected RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs getOperationInputs() {
		// Built fresh on every call, so repeated calls never return the inputs already attached by
		// setInput.
		RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs inputs = new RCISBTServicesInterfaceAddUpdateCustomerSubscriptionInputs();
		return inputs;
	}

	public AddUpdateCustomerSubscriptionResponse getResponse() {
		return response;
	}

	public void setResponse(AddUpdateCustomerSubscriptionResponse response) {
		this.response = response;
	}

	public AddUpdateCustomerSubscriptionRequest getRequest() {
		return request;
	}

	public void setRequest(AddUpdateCustomerSubscriptionRequest request) {
		this.request = request;
	}

}
