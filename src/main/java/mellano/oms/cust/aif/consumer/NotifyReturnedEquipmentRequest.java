/*
 * Carries a returned-equipment notification: the equipment list, dealer id, sales channel,
 * affiliate information and region, all unchecked.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class NotifyReturnedEquipmentRequest 
{

	private List<Equipment> mReturnEquipment;
	private String mDealerId;
	private String mSalesChannel;
	private AffiliateInformation mAffiliateInfo;
	private String mRegion;
	
	public List<Equipment> getMReturnEquipment() {
		return this.mReturnEquipment;
	}

	/**
	 * The list is stored as given, without a copy, so later changes by the caller show through
	 * here, and null is accepted.
	 */
	public void setMReturnEquipment(List<Equipment> val) {
		this.mReturnEquipment = val;
	}
	
	public String getMDealerId() {
		return this.mDealerId;
	}

	public void setMDealerId(String val) {
		this.mDealerId = val;
	}
	
	public String getMSalesChannel() {
		return this.mSalesChannel;
	}

	public void setMSalesChannel(String val) {
		this.mSalesChannel = val;
	}
	
	public AffiliateInformation getMAffiliateInfo() {
		return this.mAffiliateInfo;
	}

	public void setMAffiliateInfo(AffiliateInformation val) {
		this.mAffiliateInfo = val;
	}
	
	public String getMRegion() {
		return this.mRegion;
	}

	public void setMRegion(String val) {
		this.mRegion = val;
	}
}
