/*
 * Holds a subscription ID, affiliate ID and market as plain string properties with no checks.
 * PrepaidInfoConsumer's setInput(String) fills all three.
 */
package mellano.oms.cust.aif.consumer;

public class PrepaidInfoRequest
{
	private String subscriptionID;
	private String affiliateID;
	private String market;

	public String getSubscriptionID()
	{
		return subscriptionID;
	}

	public void setSubscriptionID(String subscriptionID)
	{
		this.subscriptionID = subscriptionID;
	}

	public String getAffiliateID()
	{
		return affiliateID;
	}

	public void setAffiliateID(String affiliateID)
	{
		this.affiliateID = affiliateID;
	}

	public String getMarket()
	{
		return market;
	}

	public void setMarket(String market)
	{
		this.market = market;
	}
}
