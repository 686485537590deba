/*
 * Holds the search criteria for an allowance list lookup as a plain bean. Each field is set and
 * read through a matching setter and getter, with no validation, defaults or conversion. Every
 * value is a string except the request date, so numeric-looking values such as prices are kept as
 * text.
 */
package mellano.oms.cust.aif.consumer;

public class GetAllowanceListRequest {
	
	/**
	 * The first six fields start as null explicitly. The later fields get the same null default
	 * implicitly, so any criterion that was never set reads back as null.
	 */
	private String subscription = null;
	private String salesChannel = null;
	private String allowanceId = null;
	private String allowanceName = null;
	private String type = null;
	private String keyword = null;

	/**
	 * The same mutable Date object is stored and returned. A caller that changes the date after
	 * setting or getting it also changes this request.
	 */
	private java.util.Date requestDate;
	
	private String equipMake;
	private String sku;
	private String orderActionType;
	/**
	 * Kept as unparsed text, like priceStart and priceEnd below. Any format, or any ordering
	 * between a start and an end, is left to whoever reads these values.
	 */
	private String equipPrice;

	private String rut;

	private String offerId;

	private String priceStart;
	private String priceEnd;

	private String planType;
	public String getSubscription() {
	    return subscription;
	}
	public void setSubscription(String subscription) {
	    this.subscription = subscription;
	}
	public String getSalesChannel() {
	    return salesChannel;
	}
	public void setSalesChannel(String salesChannel) {
	    this.salesChannel = salesChannel;
	}
	public String getAllowanceId() {
	    return allowanceId;
	}
	public void setAllowanceId(String allowanceId) {
	    this.allowanceId = allowanceId;
	}
	public String getAllowanceName() {
	    return allowanceName;
	}
	public void setAllowanceName(String allowanceName) {
	    this.allowanceName = allowanceName;
	}
	public String getType() {
	    return type;
	}
	public void setType(String type) {
	    this.type = type;
	}
	public String getKeyword() {
	    return keyword;
	}
	public void setKeyword(String keyword) {
	    this.keyword = keyword;
	}
	public java.util.Date getRequestDate() {
	    return requestDate;
	}
	public void setRequestDate(java.util.Date requestDate) {
	    this.requestDate = requestDate;
	}
	public String getEquipMake() {
	    return equipMake;
	}
	public void setEquipMake(String equipMake) {
	    this.equipMake = equipMake;
	}
	public String getSku() {
	    return sku;
	}
	public void setSku(String sku) {
	    this.sku = sku;
	}
	public String getOrderActionType() {
	    return orderActionType;
	}
	public void setOrderActionType(String orderActionType) {
	    this.orderActionType = orderActionType;
	}
	public String getEquipPrice() {
	    return equipPrice;
	}
	public void setEquipPrice(String equipPrice) {
	    this.equipPrice = equipPrice;
	}
	public String getRut() {
	    return rut;
	}
	public void setRut(String rut) {
	    this.rut = rut;
	}
	public String getOfferId() {
	    return offerId;
	}
	public void setOfferId(String offerId) {
	    this.offerId = offerId;
	}
	public String getPriceStart() {
	    return priceStart;
	}
	public void setPriceStart(String priceStart) {
	    this.priceStart = priceStart;
	}
	public String getPriceEnd() {
	    return priceEnd;
	}
	public void setPriceEnd(String priceEnd) {
	    this.priceEnd = priceEnd;
	}
	public String getPlanType() {
	    return planType;
	}
	public void setPlanType(String planType) {
	    this.planType = planType;
	}


		
}
