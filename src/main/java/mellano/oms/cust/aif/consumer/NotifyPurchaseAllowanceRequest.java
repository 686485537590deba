/*
 * Plain holder for one allowance purchase notification: subscription, allowance id and name, type,
 * price, channel, error and source, with unchecked getters and setters.
 */
package mellano.oms.cust.aif.consumer;

public class NotifyPurchaseAllowanceRequest {
	
	private String Subscription;
	private String AllowanceID;
	private String AllowanceName;
	private String Type;
	/**
	 * Price is a primitive double, so it reads 0.0 until set and can never be null, unlike the
	 * String fields.
	 */
	private double Price;
	private String Channel;
	private String Error;
	private String Source;
	public String getSubscription() {
		return Subscription;
	}
	public void setSubscription(String subscription) {
		Subscription = subscription;
	}
	public String getAllowanceID() {
		return AllowanceID;
	}
	public void setAllowanceID(String allowanceID) {
		AllowanceID = allowanceID;
	}
	public String getAllowanceName() {
		return AllowanceName;
	}
	public void setAllowanceName(String allowanceName) {
		AllowanceName = allowanceName;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public String getChannel() {
		return Channel;
	}
	public void setChannel(String channel) {
		Channel = channel;
	}
	public String getError() {
		return Error;
	}
	public void setError(String error) {
		Error = error;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	
	
	 
}
