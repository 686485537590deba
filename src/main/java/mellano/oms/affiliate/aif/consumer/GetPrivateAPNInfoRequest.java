package mellano.oms.affiliate.aif.consumer;

/**
 * Plain holder for a customer identifier and an affiliate information object; there is no
 * validation, and both fields start as null.
 */
public class GetPrivateAPNInfoRequest 
{
	private String customerID;
	private mellano.oms.cust.aif.consumer.AffiliateInformation affiliateInfo;

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public mellano.oms.cust.aif.consumer.AffiliateInformation getAffiliateInfo() {
		return affiliateInfo;
	}

	public void setAffiliateInfo(mellano.oms.cust.aif.consumer.AffiliateInformation affiliateInfo) {
		this.affiliateInfo = affiliateInfo;
	}
}
