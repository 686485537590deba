/*
 * Mutable request holder for a stock-info check; setters store what they get without checks, and
 * every field, the SKU list included, starts null.
 */
package mellano.oms.affiliate.aif.consumer;

import java.util.ArrayList;

public class StockInfoRequest {
	private String dealerID;
	private String region;
	private ArrayList<String> equipmentSKUList ;
	private String salesChannel;
	/**
	 * Boxed, so it stays null when unset instead of defaulting to zero.
	 */
	private Integer value;
	private AffiliateInformation affiliate;

	public AffiliateInformation getAffiliate() {
		return affiliate;
	}

	public void setAffiliate(AffiliateInformation affiliate) {
		this.affiliate = affiliate;
	}

	public StockInfoRequest() {
	}

	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this request; the setter
	 * likewise keeps the caller's list rather than copying it.
	 */
	public ArrayList<String> getEquipmentSKUList() {
		return equipmentSKUList;
	}

	public void setEquipmentSKUList(ArrayList<String> skuList) {
		this.equipmentSKUList = skuList;
	}

	public String getSalesChannel() {
		return salesChannel;
	}

	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}
	
}
