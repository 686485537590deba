/*
 * Wraps the create-customer-billing-profile operation. createAndInit obtains an instance through
 * the factory and immediately installs a newly built input whose inner request has mode 3. The
 * typed input and output sit in public fields with plain accessors, and getOperationName gives the
 * ExtOperationBase parent its operation string.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtCreateCustomerBillingProfileInputs;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtCreateCustomerBillingProfileResults;
import com.crmimpl.aif.ws.customer.lib.CreateCustomerBillingProfileRequest;

/**
 * OMS consumer extending XICrmOmsApi to create
 * WS customer specific billing profile
 *
 */
public class CreateCustomerBillingProfileConsumer extends
		ExtOperationBase<XICrmOmsApiExtCreateCustomerBillingProfileInputs, XICrmOmsApiExtCreateCustomerBillingProfileResults> {

	public static final String operationName = "com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExt.createCustomerBillingProfile";
	/**
	 * Public and also exposed through getters, so callers may read or replace it directly;
	 * setInput overwrites it.
	 */
	public XICrmOmsApiExtCreateCustomerBillingProfileInputs createCustomerBillingProfileInputs;
	public XICrmOmsApiExtCreateCustomerBillingProfileResults createCustomerBillingProfileOutputs;

	public XICrmOmsApiExtCreateCustomerBillingProfileInputs getCreateCustomerBillingProfileInputs() {
		return createCustomerBillingProfileInputs;
	}

	public void setCreateCustomerBillingProfileInputs(
			XICrmOmsApiExtCreateCustomerBillingProfileInputs createCustomerBillingProfileInputs) {
		this.createCustomerBillingProfileInputs = createCustomerBillingProfileInputs;
	}

	public XICrmOmsApiExtCreateCustomerBillingProfileResults getCreateCustomerBillingProfileOutputs() {
		return createCustomerBillingProfileOutputs;
	}

	public void setCreateCustomerBillingProfileOutputs(
			XICrmOmsApiExtCreateCustomerBillingProfileResults createCustomerBillingProfileOutputs) {
		this.createCustomerBillingProfileOutputs = createCustomerBillingProfileOutputs;
	}

	@Override
	protected String getOperationName() {
		return operationName;
	}

	public static CreateCustomerBillingProfileConsumer createAndInit() {
		// setInput runs right after creation, so the returned consumer already carries a default
		// request installed in the base class.
		CreateCustomerBillingProfileConsumer createCustomerBillingProfile = (CreateCustomerBillingProfileConsumer)Factory.CreateAnon(CreateCustomerBillingProfileConsumer.class);
		createCustomerBillingProfile.setInput();
		return createCustomerBillingProfile;
	}

	/**
	 *  Sets the input for the operation
	 */
	public void setInput() {
		// Each call builds a brand-new request through getOperationInputs, so calling it again
		// discards any fields set on the earlier input.
		setOperationInputs(getOperationInputs());
	}

	@Override
	protected XICrmOmsApiExtCreateCustomerBillingProfileInputs getOperationInputs() {
		// Not cached: every call replaces the stored field with a new default request, so the
		// field and the base class's input match only after the latest setInput.
		createCustomerBillingProfileInputs = createAndInitRequest();
		return createCustomerBillingProfileInputs;
	}

	/**
	 * Creates the request with its default mode
	 *
	 * @return XICrmOmsApiExtCreateCustomerBillingProfileInputs
	 */
	protected XICrmOmsApiExtCreateCustomerBillingProfileInputs createAndInitRequest() {
		// The request travels nested inside the generated input wrapper rather than as the input
		// itself.
		XICrmOmsApiExtCreateCustomerBillingProfileInputs input = new XICrmOmsApiExtCreateCustomerBillingProfileInputs();
		CreateCustomerBillingProfileRequest request = new CreateCustomerBillingProfileRequest();
		// Initialize default mode
		request.setMode(3);
		input.setCreateCustomerBillingProfileInput(request);
		return input;
	} 
}
