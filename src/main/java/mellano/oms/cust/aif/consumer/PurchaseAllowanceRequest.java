/*
 * Holds the values of one purchase-allowance request: a subscription id, an Allowance object and
 * eight string attributes in all. Each value has a plain getter and setter. Every field starts as
 * null and stays null until its setter runs. No setter checks, trims or converts its argument, so
 * null and empty values pass through unchanged.
 */
package mellano.oms.cust.aif.consumer;

/**
 * This class is a request class for PurchaseAllowance class.
 * 
 */
public class PurchaseAllowanceRequest {

	// Subscription ID
	private String subscription = null;
	// Allowance
	private Allowance allowance = null;
	// Channel
	private String channel = null;
	// Source
	private String source = null;
	// Market
	private String market = null;
	// Affiliate
	private String affiliate = null;
	// Recharge recurrence
	private String rechargeRecurrence = null;
	// Service type
	private String serviceType = null;

	private String planType = null;

	private String additionalIndicator = null;

	public String getSubscription() {
		return subscription;
	}

	public void setSubscription(String subscription) {
		this.subscription = subscription;
	}

	/**
	 * The Allowance is returned by reference, so changes a caller makes through it are seen by
	 * every other holder of this request.
	 */
	public Allowance getAllowance() {
		return allowance;
	}

	public void setAllowance(Allowance allowance) {
		this.allowance = allowance;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMarket() {
		return market;
	}

	public void setMarket(String market) {
		this.market = market;
	}

	public String getAffiliate() {
		return affiliate;
	}

	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}

	/**
	 * The setter is declared before its getter, unlike the other pairs; the order has no effect on
	 * behaviour.
	 */
	public void setRechargeRecurrence(String rechargeRecurrence) {
		this.rechargeRecurrence = rechargeRecurrence;
	}

	public String getRechargeRecurrence() {
		return rechargeRecurrence;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getAdditionalIndicator() {
		return additionalIndicator;
	}

	public void setAdditionalIndicator(String additionalIndicator) {
		this.additionalIndicator = additionalIndicator;
	}

}
