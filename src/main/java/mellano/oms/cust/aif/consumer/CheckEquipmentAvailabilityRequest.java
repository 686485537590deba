/*
 * Plain holder for the data sent in an equipment-availability check: a list of Equipment items
 * plus dealer, sales channel, affiliate, region, origin region, order action and reason code
 * values. Setters store references as given, with no copying or checks, so a list passed to
 * setMEquipment is shared with the caller.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class CheckEquipmentAvailabilityRequest {
	/**
	 * Returned as the same list object that was stored, so changes the caller makes after
	 * setMEquipment show here; it stays null until set.
	 */
	private List<Equipment> mEquipment;
	private String mDealerID;
	private String mSalesChannel;
	/**
	 * Null until setMAffiliateInfo is called, since no field here has an initial value.
	 */
	private AffiliateInformation mAffiliateInfo;
	private String mRegion;
	private String mOriginRegion;
	private String mOrderActionId;
	private String mReasonCode;
	
	public String getmReasonCode() {
		return mReasonCode;
	}
	public void setmReasonCode(String mReasonCode) {
		this.mReasonCode = mReasonCode;
	}
	public AffiliateInformation getMAffiliateInfo() {
		return mAffiliateInfo;
	}
	public void setMAffiliateInfo(AffiliateInformation affiliateInfo) {
		mAffiliateInfo = affiliateInfo;
	}
	public String getMDealerID() {
		return mDealerID;
	}
	public void setMDealerID(String dealerID) {
		mDealerID = dealerID;
	}
	public List<Equipment> getMEquipment() {
		return mEquipment;
	}
	public void setMEquipment(List<Equipment> equipment) {
		mEquipment = equipment;
	}
	public String getMSalesChannel() {
		return mSalesChannel;
	}
	public void setMSalesChannel(String salesChannel) {
		mSalesChannel = salesChannel;
	}
	/**
	 * @return the mOrderActionId
	 */
	public String getMOrderActionId() {
		return mOrderActionId;
	}
	/**
	 * @param orderActionId the mOrderActionId to set
	 */
	public void setMOrderActionId(String orderActionId) {
		this.mOrderActionId = orderActionId;
	}

	/**
	 * @return the mOriginRegion
	 */
	public String getMOriginRegion() {
		return mOriginRegion;
	}
	/**
	 * @param originRegion the mOriginRegion to set
	 */
	public void setMOriginRegion(String originRegion) {
		this.mOriginRegion = originRegion;
	}
	/**
	 * @return the mRegion
	 */
	public String getMRegion() {
		return mRegion;
	}
	/**
	 * @param region the mRegion to set
	 */
	public void setMRegion(String region) {
		this.mRegion = region;
	}
	
	
}
