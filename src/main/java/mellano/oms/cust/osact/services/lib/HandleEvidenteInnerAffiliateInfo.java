/*
 * Holds the affiliate and market strings that are nested inside a
 * HandleEvidenteInnerServiceRequest as its affiliate information.
 */
package mellano.oms.cust.osact.services.lib;

public class HandleEvidenteInnerAffiliateInfo {

	private String affiliate;
	private String market;
	public String getAffiliate() {
		return affiliate;
	}
	public void setAffiliate(String affiliate) {
		this.affiliate = affiliate;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}																												
	
}
