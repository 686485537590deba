/*
 * Plain data holder for one prepaid balance update: the subscription to charge, the amount and
 * reason, and the market and affiliate it belongs to, each with a getter and setter and no checks.
 */
package mellano.oms.cust.aif.consumer;

public class UpdatePrepaidBalanceRequest {

	private String subscriptionId;    
	/**
	 * Primitive double, so an amount that was never set reads 0.0 rather than null.
	 */
	private double chargeAmount;    
	private String chargeReason;    
	private String market;    
	private String affiliateId;
	public String getSubscriptionId() {
		return subscriptionId;
	}
	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	public double getChargeAmount() {
		return chargeAmount;
	}
	public void setChargeAmount(double chargeAmount) {
		this.chargeAmount = chargeAmount;
	}
	public String getChargeReason() {
		return chargeReason;
	}
	public void setChargeReason(String chargeReason) {
		this.chargeReason = chargeReason;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getAffiliateId() {
		return affiliateId;
	}
	public void setAffiliateId(String affiliateId) {
		this.affiliateId = affiliateId;
	}
    
	
}
