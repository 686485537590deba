package mellano.oms.cust.infra;

/**
 * Customer type values given by a search or negotiation request. Kept on the session
 * (OmsSessionDataImpl) so that the customer proxy answers eligibility rules with them instead of
 * the stored customer's values. A null field means "not given".
 */
public class CustomerEligibilityData {

	protected String customerType;
	protected String customerSubType;
	protected String customerBusinessType;

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getCustomerSubType() {
		return customerSubType;
	}

	public void setCustomerSubType(String customerSubType) {
		this.customerSubType = customerSubType;
	}

	public String getCustomerBusinessType() {
		return customerBusinessType;
	}

	public void setCustomerBusinessType(String customerBusinessType) {
		this.customerBusinessType = customerBusinessType;
	}
}
