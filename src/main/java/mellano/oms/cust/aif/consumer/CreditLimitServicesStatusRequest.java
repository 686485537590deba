/*
 * Mutable holder for a credit limit status query. It has three plain string fields, customer ID,
 * subscriber ID and caller identifier, with no validation.
 */
package mellano.oms.cust.aif.consumer;

public class CreditLimitServicesStatusRequest {
	private String customerID;
	private String subscriberID;
	private String CallerIdentifier;

	public String getCustomerID() {
		return customerID;
	}
	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}
	public String getSubscriberID() {
		return subscriberID;
	}
	public void setSubscriberID(String subscriberID) {
		this.subscriberID = subscriberID;
	}
	public String getCallerIdentifier() {
		return CallerIdentifier;
	}
	public void setCallerIdentifier(String callerIdentifier) {
		CallerIdentifier = callerIdentifier;
	}
}
