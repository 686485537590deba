/*
 * Mutable holder for one subscription's base plan data plus its array of CpdBoDetails entries.
 * Every field is read and written through its own getter and setter.
 */
package mellano.oms.cust.aif.consumer;

public class CrossProductDiscount {
	private String subscriptionID ;
	private String serviceType ;
	private String planType ;
	private String additionalIndicator ;
	private String basePlanID ;
	private String basePlanDescription ;
	/**
	 * The recurring charge amount is a primitive double, so it reads as 0.0 when unset.
	 */
	private double basePlanRCAmount ;
	/**
	 * The array is stored and returned by reference, and null is accepted. Unlike the array
	 * setters in CustomerLineStatistics, it is not copied, so changes to the caller's array show
	 * here.
	 */
	private CpdBoDetails [] cpdBoDetails ;
	
	public String getSubscriptionID() {
		return subscriptionID;
	}
	public void setSubscriptionID(String subscriptionID) {
		this.subscriptionID = subscriptionID;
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
	public String getAdditionalIndicator() {
		return additionalIndicator;
	}
	public void setAdditionalIndicator(String additionalIndicator) {
		this.additionalIndicator = additionalIndicator;
	}
	public String getBasePlanID() {
		return basePlanID;
	}
	public void setBasePlanID(String basePlanID) {
		this.basePlanID = basePlanID;
	}
	public String getBasePlanDescription() {
		return basePlanDescription;
	}
	public void setBasePlanDescription(String basePlanDescription) {
		this.basePlanDescription = basePlanDescription;
	}
	public double getBasePlanRCAmount() {
		return basePlanRCAmount;
	}
	public void setBasePlanRCAmount(double basePlanRCAmount) {
		this.basePlanRCAmount = basePlanRCAmount;
	}
	public CpdBoDetails[] getCpdBoDetails() {
		return cpdBoDetails;
	}
	public void setCpdBoDetails(CpdBoDetails[] cpdBoDetails) {
		this.cpdBoDetails = cpdBoDetails;
	}
}
