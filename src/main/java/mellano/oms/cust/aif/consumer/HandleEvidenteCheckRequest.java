/*
 * Builds the request for a check call from a HandleEvidentCustomer, a dealer ID, a user ID and
 * HandleEvidentAffiliateInformation.
 */
package mellano.oms.cust.aif.consumer;

public class HandleEvidenteCheckRequest {
 private HandleEvidentCustomer customer;
 private String dealerId;
 private String userId;
  private HandleEvidentAffiliateInformation affiliateInformation;
 
public HandleEvidentCustomer getCustomer() {
	return customer;
}
public void setCustomer(HandleEvidentCustomer customer) {
	this.customer = customer;
}
public String getDealerId() {
	return dealerId;
}
public void setDealerId(String dealerId) {
	this.dealerId = dealerId;
}
public String getUserId() {
	return userId;
}
public void setUserId(String userId) {
	this.userId = userId;
}
public HandleEvidentAffiliateInformation getAffiliateInformation() {
	return affiliateInformation;
}
public void setAffiliateInformation(HandleEvidentAffiliateInformation affiliateInformation) {
	this.affiliateInformation = affiliateInformation;
}
/**
 * Stores all four arguments by reference without checks, so null arguments stay null.
 */
public HandleEvidenteCheckRequest(HandleEvidentCustomer customer,
		String dealerId, String userId,
		HandleEvidentAffiliateInformation affiliateInformation) {
	super();
	this.customer = customer;
	this.dealerId = dealerId;
	this.userId = userId;
	this.affiliateInformation = affiliateInformation;
}
/**
 * Fills every field and builds an empty customer and empty affiliate information, so a default
 * request has no nulls at either level. For example, getCustomer().getFirstName() returns ""
 * instead of throwing.
 */
public HandleEvidenteCheckRequest() {
	super();
	this.customer=new HandleEvidentCustomer();
	this.dealerId="";
	this.userId="";
	this.affiliateInformation=new HandleEvidentAffiliateInformation();
}
 
}
