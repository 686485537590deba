/*
 * Carries the input for an Evidente request: a customer, dealer and user IDs, and an
 * affiliate/market pair. Plain getters and setters store every value by reference with no checks,
 * so any field may be null.
 */
package mellano.oms.cust.osact.services.lib;

public class HandleEvidenteInnerServiceRequest {

	private HandleEvidenteInnerCustomer customer;
	private String dealerID;
	private String userID;
	private HandleEvidenteInnerAffiliateInfo affiliateInformation;
	
	
	public HandleEvidenteInnerCustomer getCustomer() {
		return customer;
	}
	public void setCustomer(HandleEvidenteInnerCustomer customer) {
		this.customer = customer;
	}
	public String getDealerID() {
		return dealerID;
	}
	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public HandleEvidenteInnerAffiliateInfo getAffiliateInformation() {
		return affiliateInformation;
	}
	public void setAffiliateInformation(
			HandleEvidenteInnerAffiliateInfo affiliateInformation) {
		this.affiliateInformation = affiliateInformation;
	}						
	
	
}
