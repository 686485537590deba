/*
 * Mutable holder of the string values for a query-HLR request; setters store values as given with
 * no checks, so every field starts null and may stay null until set.
 */
package mellano.oms.affiliate.aif.consumer;

public class QueryHlrRequest {
	private String subscriptionID;
	private String affiliateID;
	private String marketID;
	/**
	 * Stored under an m-prefixed name but exposed through setHLRID and getHLRID, so bean-style
	 * access sees an HLRID property rather than the field name.
	 */
	private String mHLRID;
	private String serviceType;
	private String planType;
	private String additionaIndicator;
	public void setSubscriptionID(String subscriptionID){
		this.subscriptionID = subscriptionID;
	}
	public String getSubscriptionID(){
		return this.subscriptionID;
	}
	public void setAffiliateID(String affiliateID){
		this.affiliateID = affiliateID;
	}
	public String getAffiliateID(){
		return this.affiliateID;
	}

	public void setMarketID(String marketID){
		this.marketID = marketID;
	}
	public String getMarketID(){
		return this.marketID;
	}
	public void setHLRID(String HLRID){
		mHLRID = HLRID;
	}
	public String getHLRID(){
		return mHLRID;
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
	public String getAdditionaIndicator() {
		return additionaIndicator;
	}
	public void setAdditionaIndicator(String additionaIndicator) {
		this.additionaIndicator = additionaIndicator;
	}
}
