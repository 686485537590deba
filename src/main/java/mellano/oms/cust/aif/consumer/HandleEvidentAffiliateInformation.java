/*
 * Holds two strings, affiliate info and market info, with a getter and a setter for each.
 */
package mellano.oms.cust.aif.consumer;

public class HandleEvidentAffiliateInformation {
 private String affiliateInfo;
 private String marketInfo;
 
public String getAffiliateInfo() {
	return affiliateInfo;
}

public void setAffiliateInfo(String affiliateInfo) {
	this.affiliateInfo = affiliateInfo;
}

public String getMarketInfo() {
	return marketInfo;
}

public void setMarketInfo(String marketInfo) {
	this.marketInfo = marketInfo;
}

public HandleEvidentAffiliateInformation(String affiliateInfo, String marketInfo) {
	super();
	this.affiliateInfo = affiliateInfo;
	this.marketInfo = marketInfo;
}

/**
 * Sets both fields to empty strings rather than null. The two-argument constructor above stores
 * whatever it is given, null included.
 */
public HandleEvidentAffiliateInformation() {
	super();
	this.affiliateInfo = "";
	this.marketInfo = "";
}

 
}
