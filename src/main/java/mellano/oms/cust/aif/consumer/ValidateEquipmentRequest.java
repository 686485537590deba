/*
 * Plain data holder for an equipment validation request: the equipment list, dealer, sales
 * channel, region, affiliate details and a list of free-form name/value attributes, set and read
 * through accessors with no checks.
 */
package mellano.oms.cust.aif.consumer;

import mellano.epi.xml.NameValuePair;

import java.util.List;

public class ValidateEquipmentRequest {

	/**
	 * The list is stored by reference, so later changes to the caller's list show through this
	 * request.
	 */
	private List<Equipment> mEquipmentDetails;
	private String mDealerId;
	private String mSalesChannel;
	private AffiliateInformation mAffiliateInfo;
	private String mRegion;
	/**
	 * Extra attributes as NameValuePair entries; the field stays null until setmFlexibleAttribute
	 * is called.
	 */
	private List<NameValuePair> mFlexibleAttribute;

	public List<NameValuePair> getmFlexibleAttribute() {
		return mFlexibleAttribute;
	}

	public void setmFlexibleAttribute(List<NameValuePair> mFlexibleAttribute) {
		this.mFlexibleAttribute = mFlexibleAttribute;
	}

	public AffiliateInformation getMAffiliateInfo() {
		return mAffiliateInfo;
	}

	public void setMAffiliateInfo(AffiliateInformation affiliateInformation) {
		mAffiliateInfo = affiliateInformation;
	}

	public String getMDealerId() {
		return mDealerId;
	}

	public void setMDealerId(String dealerId) {
		mDealerId = dealerId;
	}

	public List<Equipment> getMEquipmentDetails() {
		return mEquipmentDetails;
	}

	public void setMEquipmentDetails(List<Equipment> equipmentDetails) {
		mEquipmentDetails = equipmentDetails;
	}

	public String getMSalesChannel() {
		return mSalesChannel;
	}

	public void setMSalesChannel(String salesChannel) {
		mSalesChannel = salesChannel;
	}

	public String getMRegion() {
		return mRegion;
	}

	public void setMRegion(String region) {
		mRegion = region;
	}
}
