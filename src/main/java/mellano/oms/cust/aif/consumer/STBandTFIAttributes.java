/*
 * Flat, mutable holder for one STBandTFI item. It holds descriptive strings (name, location, type,
 * make, model, color, smart card id, fulfillment option, equipment identifier, SKU), order context
 * (order action type and id, AP id, plan name, acquisition type) and a validation outcome made of
 * a status flag, a return code and a message. Each field has one plain accessor pair with no
 * checks, so any value, including null, is accepted.
 */
package mellano.oms.cust.aif.consumer;

public class STBandTFIAttributes { 
	private String mSTBandTFIName;
	private String mSTBandTFILocation;
	/**
	 * Separate from mAPId. Setting one leaves the other unchanged.
	 */
	private String mSTBandTFIApIdDominant;
	/**
	 * The setter does not restrict the value, so any string or null can be stored here.
	 */
	private String mSTBandTFIType;//DTH or IpTV
	private String mSTBandTFIMake;
	private String mSTBandTFIModel;
	private String mSTBandTFIColor;
	private String mSTBandTFISmartCardId;
	private String mSTBandTFIFulfillmentOption;
	private String mSTBandTFIEquipmentIdentifier;
	/**
	 * Holds the action's type. The action's id is kept separately in mOrderActionID.
	 */
	private String mOrderActionType;
	/**
	 * A primitive that defaults to false, so a new object reads false here until setmStatus is
	 * called. The return code and validation message below start out null.
	 */
	private boolean mStatus;
	private String mReturnCode;
	private String mAPId;
	private String mOrderActionID;
	private String mPlanName;
	private String mAcquisitionType;
	private String mValidationMessage;
	/**
	 * Independent of mSTBandTFIName and the other mSTBandTFI fields. Nothing copies values between
	 * them.
	 */
	private String mSTB;
	private String mSku;
	
	

	public String getmSTB() {
		return mSTB;
	}

	public void setmSTB(String mSTB) {
		this.mSTB = mSTB;
	}

	public String getmSTBandTFIName() {
		return mSTBandTFIName;
	}

	public void setmSTBandTFIName(String mSTBandTFIName) {
		this.mSTBandTFIName = mSTBandTFIName;
	}
	
	

	public String getmSTBandTFIType() {
		return mSTBandTFIType;
	}

	public void setmSTBandTFIType(String mSTBandTFIType) {
		this.mSTBandTFIType = mSTBandTFIType;
	}

	public String getmSTBandTFIMake() {
		return mSTBandTFIMake;
	}

	public void setmSTBandTFIMake(String mSTBandTFIMake) {
		this.mSTBandTFIMake = mSTBandTFIMake;
	}

	public String getmSTBandTFIModel() {
		return mSTBandTFIModel;
	}

	public void setmSTBandTFIModel(String mSTBandTFIModel) {
		this.mSTBandTFIModel = mSTBandTFIModel;
	}

	public String getmSTBandTFIColor() {
		return mSTBandTFIColor;
	}

	public void setmSTBandTFIColor(String mSTBandTFIColor) {
		this.mSTBandTFIColor = mSTBandTFIColor;
	}

	public String getmSTBandTFISmartCardId() {
		return mSTBandTFISmartCardId;
	}

	public void setmSTBandTFISmartCardId(String mSTBandTFISmartCardId) {
		this.mSTBandTFISmartCardId = mSTBandTFISmartCardId;
	}

	public String getmSTBandTFIFulfillmentOption() {
		return mSTBandTFIFulfillmentOption;
	}

	public void setmSTBandTFIFulfillmentOption(String mSTBandTFIFulfillmentOption) {
		this.mSTBandTFIFulfillmentOption = mSTBandTFIFulfillmentOption;
	}

	public String getmSTBandTFIEquipmentIdentifier() {
		return mSTBandTFIEquipmentIdentifier;
	}

	public void setmSTBandTFIEquipmentIdentifier(
			String mSTBandTFIEquipmentIdentifier) {
		this.mSTBandTFIEquipmentIdentifier = mSTBandTFIEquipmentIdentifier;
	}
	
	

	public String getmOrderActionType() {
		return mOrderActionType;
	}

	public void setmOrderActionType(String mOrderActionType) {
		this.mOrderActionType = mOrderActionType;
	}
	
	

	/**
	 * Boolean getter uses the is prefix, so JavaBeans introspection names the property mStatus.
	 */
	public boolean ismStatus() {
		return mStatus;
	}

	public void setmStatus(boolean mStatus) {
		this.mStatus = mStatus;
	}
	
	
	public String getmReturnCode() {
		return mReturnCode;
	}

	public void setmReturnCode(String mReturnCode) {
		this.mReturnCode = mReturnCode;
	}
	
	
	
	public String getmAPId() {
		return mAPId;
	}

	public void setmAPId(String mAPId) {
		this.mAPId = mAPId;
	}
	
	
	
	/**
	 * Unlike the other fields, this one ends in ID in capitals. The accessors keep that spelling,
	 * so a lookup by property name must match it exactly.
	 */
	public String getmOrderActionID() {
		return mOrderActionID;
	}

	public void setmOrderActionID(String mOrderActionID) {
		this.mOrderActionID = mOrderActionID;
	}
	
	
	
	public String getmPlanName() {
		return mPlanName;
	}

	public void setmPlanName(String mPlanName) {
		this.mPlanName = mPlanName;
	}

	public String getmAcquisitionType() {
		return mAcquisitionType;
	}

	public void setmAcquisitionType(String mAcquisitionType) {
		this.mAcquisitionType = mAcquisitionType;
	}

	public String getmValidationMessage() {
		return mValidationMessage;
	}

	public void setmValidationMessage(String mValidationMessage) {
		this.mValidationMessage = mValidationMessage;
	}

	/**
	 * Setter and getter for location, AP id dominant and SKU appear in set-then-get order. The
	 * order has no effect on behaviour.
	 */
	public void setmSTBandTFILocation(String mSTBandTFILocation) {
		this.mSTBandTFILocation = mSTBandTFILocation;
	}

	public String getmSTBandTFILocation() {
		return mSTBandTFILocation;
	}

	public void setmSTBandTFIApIdDominant(String mSTBandTFIApIdDominant) {
		this.mSTBandTFIApIdDominant = mSTBandTFIApIdDominant;
	}

	public String getmSTBandTFIApIdDominant() {
		return mSTBandTFIApIdDominant;
	}

	public void setmSku(String mSku) {
		this.mSku = mSku;
	}

	public String getmSku() {
		return mSku;
	}

	

}
