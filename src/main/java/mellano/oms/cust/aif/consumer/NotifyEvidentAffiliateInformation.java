package mellano.oms.cust.aif.consumer;

/**
 * Affiliate and market codes sent with an evident check request.
 */
public class NotifyEvidentAffiliateInformation {
	private String  affiliateInfo;
	private String  marketInfo;
	
	
	public NotifyEvidentAffiliateInformation( String affiliateInfo,
			String marketInfo) {
		super();
		this.affiliateInfo = affiliateInfo;
		this.marketInfo = marketInfo;
	}
	
	
	
	/**
	 * @return the affiliateInfo
	 */
	public String getAffiliateInfo() {
		return affiliateInfo;
	}



	/**
	 * @param affiliateInfo the affiliateInfo to set
	 */
	public void setAffiliateInfo(String affiliateInfo) {
		this.affiliateInfo = affiliateInfo;
	}



	/**
	 * @return the marketInfo
	 */
	public String getMarketInfo() {
		return marketInfo;
	}



	/**
	 * @param marketInfo the marketInfo to set
	 */
	public void setMarketInfo(String marketInfo) {
		this.marketInfo = marketInfo;
	}



	/**
	 * Starts both fields as empty strings rather than null. The two-argument constructor stores
	 * its arguments as given, null included.
	 */
	public NotifyEvidentAffiliateInformation() {
		super();
		affiliateInfo = "";
		marketInfo  = "";
	}
	                            	
}
