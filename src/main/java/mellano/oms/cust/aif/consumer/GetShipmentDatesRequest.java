/*
 * Groups the values for a shipment-dates call: an equipment list, a dealer code, an address and
 * affiliate information. All four stay null until set.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class GetShipmentDatesRequest {

	private List<Equipment> mEquipmentList= null;
	private String mDealerCode = null;
	private String mAddress = null;
	private AffiliateInformation mAffiliateInformation = null;

	public List<Equipment> getMEquipmentList() {
		return mEquipmentList;
	}

	/**
	 * The list is kept by reference, so a caller that changes it afterwards also changes this
	 * request.
	 */
	public void setMEquipmentList(List<Equipment> equipmentList) {
		this.mEquipmentList = equipmentList;
	}

	public String getMDealerCode() {
		return mDealerCode;
	}

	public void setMDealerCode(String dealerCode) {
		this.mDealerCode = dealerCode;
	}
	
	public String getMAddress() {
		return mAddress;
	}
	
	public void setMAddress(String Address) {
		this.mAddress = Address;
	}

	public AffiliateInformation getMAffiliateInformation() {
		return mAffiliateInformation;
	}

	public void setMAffiliateInformation(
			AffiliateInformation affiliateInformation) {
		this.mAffiliateInformation = affiliateInformation;
	}
}
