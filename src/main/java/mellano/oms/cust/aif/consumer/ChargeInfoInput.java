package mellano.oms.cust.aif.consumer;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApTaxInfo;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.api.services.JdbcBridgeImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.domains.ChargeTypeTP;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * This class will take care to store the values in a ChargeInfoInput object passed to it and also to calculate the tax amounts by calling various methods when the ChargeInfoInput is constructed
 *
 */
public class ChargeInfoInput {
	long mBillingArrangementId;
	double mChargeAmount;
	String mChargeCode;
	double mTaxAmount;
	String mChgRevenueCode;
	String mOrderId;
	TaxInfoInput[] mTaxInfoInput;
	String depositReasonCode;
	Date mPeriodStartDate;
	Date mPeriodEndDate;
	String mSequence;
	short mNumRC;
	Date mActivityDate;
	String msisdn;
	String subscriberId;
	String mIMEI; 
	protected String mUserId;
	long mOfferId;
	int mOfferInstanceId;
	int mItemId;
	long mBaseOfferId;
	int mBaseOfferInstanceId;
	int mBaseOfferItemId;
	String mEquipmentMake;
	String mEquipmentModel;
	double mEquipAmount;
	double mEquipTaxAmount;
	/**
	 * The equipment indicator holds the byte value of 'N' until set.
	 */
	byte mequipInd = 'N';
	private static Log _log = LogManagerFactory.get().find(ChargeInfoInput.class);
	String mOrderActionId;
	
	public String getmOrderActionId() {
		return mOrderActionId;
	}
	public void setmOrderActionId(String mOrderActionId) {
		this.mOrderActionId = mOrderActionId;
	}
	/**
	 * 
	 * This is a constructor of this class that takes the charge info, billing arrangement id, order id, number of RCs and sequence and creates the charge info input object from them 
	 * @param apChargeInfo
	 * @param billingArrangementId
	 * @param orderId
	 * @param numRC
	 * @param seq
	 */
	public ChargeInfoInput (ApChargeInfoImpl apChargeInfo, Long billingArrangementId, String orderId , String numRC, String seq) {
		setmChargeAmount(apChargeInfo.getactualPrice());
		// mChgRevenueCode must be set before the two RC checks below, because they read the field
		// rather than the charge.
		setmChgRevenueCode(apChargeInfo.getchargeType().getCode());
		setmOrderActionId(apChargeInfo.getOrderActionIdVal());
		setmPeriodStartDate(apChargeInfo.getm_periodStartDate());
		setmPeriodEndDate(apChargeInfo.getm_periodEndDate());
		setmChargeCode(apChargeInfo.getm_chargeCode());
		// Only RC charges carry a count and sequence. For other charge types mNumRC stays 0 and
		// mSequence stays null. A null numRC becomes 0, and non-numeric text throws
		// NumberFormatException.
		if(ChargeTypeTP.RC.getCode().equals(mChgRevenueCode)){
			if(numRC == null)
				setmNumRC(Short.parseShort("0"));
			else
				setmNumRC(Short.parseShort(numRC));
				
			setmSequence(seq);
		}
		//SetOfferIds
		if(ChargeTypeTP.RC.getCode().equals(mChgRevenueCode)){
			// For RC charges the item is cast to ApPricePlan, so an item of another type throws
			// ClassCastException here.
			ApItem apitemObj = ((ApChargeInfo) apChargeInfo).getItemVal();
			String billingId = ((ApPricePlan) apitemObj).getBillingIDVal();
			String itemDefId = ((ApPricePlan) apitemObj).getCatalogItemIdVal();
			
			// Each id is parsed only when its source text is non-empty, otherwise the field keeps
			// 0. Non-numeric text throws NumberFormatException, and the instance and item ids must
			// fit in an int.
			if(!UtilsImpl.getInstance().isEmpty(itemDefId))
				setmOfferId(Long.parseLong(itemDefId));
			if(!UtilsImpl.getInstance().isEmpty(billingId))
				setmOfferInstanceId(Integer.parseInt(billingId));
			
			if(!UtilsImpl.getInstance().isEmpty(apChargeInfo.getm_additionalOfferItemId()))
				setmItemId(Integer.parseInt(apChargeInfo.getm_additionalOfferItemId()));
			if(!UtilsImpl.getInstance().isEmpty(apChargeInfo.getm_baseOfferId()))
				setmBaseOfferId(Long.parseLong(apChargeInfo.getm_baseOfferId()));
			if(!UtilsImpl.getInstance().isEmpty(apChargeInfo.getm_baseOfferInstanceId()))
				setmBaseOfferInstanceId(Integer.parseInt(apChargeInfo.getm_baseOfferInstanceId()));
			if(!UtilsImpl.getInstance().isEmpty(apChargeInfo.getm_baseOfferItemId()))
				setmBaseOfferItemId(Integer.parseInt(apChargeInfo.getm_baseOfferItemId()));

			
		}
		// The activity date is the moment of construction, not a date taken from the charge.
		setmActivityDate(DateTime.getDate());
		List<ApTaxInfo> taxes =  apChargeInfo.getAllTaxes();
		// When the cached tax list is null or empty, the taxes are reloaded from the database for
		// the same charge.
		if(UtilsImpl.getInstance().isListNullorEmpty(taxes)) {
			_log.error("ChargeInfoInput.ChargeInfoInput() : Taxes returned are null or  Empty from cache for charge ap_id = "+apChargeInfo.getAPIdVal());
			taxes  = JdbcBridgeImpl.getTaxesFromDB(apChargeInfo);
			_log.error("ChargeInfoInput.ChargeInfoInput() : Taxes returned are Empty  from DB for charge ap_id = "+apChargeInfo.getAPIdVal());
		}
		// Tax lines are attached only when the summed tax is above zero. A zero or negative total
		// leaves mTaxInfoInput unset, so it is null.
		double taxAmount = calculateTaxesAmount(taxes);
		setmTaxAmount(taxAmount);
		if(taxAmount >0)
			setTaxesInfo(taxes);

		setmOrderId(orderId);
	}
	
	/**
	 * Getter method for mBillingArrangementId
	 * @return
	 */
	public Long getmBillingArrangementId() {
		return mBillingArrangementId;
	}
	
	/**
	 * Setter method for mBillingArrangementId
	 * @param billingArrangementId
	 */
	public void setmBillingArrangementId(Long billingArrangementId) {
		this.mBillingArrangementId = billingArrangementId;
	}
	
	/**
	 * Getter method for mChargeAmount
	 * @return
	 */
	public double getmChargeAmount() {
		return mChargeAmount;
	}
	
	/**
	 * Setter method for mChargeAmount
	 * @param chargeAmount
	 */
	public void setmChargeAmount(double chargeAmount) {
		this.mChargeAmount = chargeAmount;
	}
	/**
	 * Getter method for mChargeCode
	 * @return
	 */
	public String getmChargeCode() {
		return mChargeCode;
	}
	/**
	 * Setter method for charge code
	 * @param chargeCode
	 */
	public void setmChargeCode(String chargeCode) {
		this.mChargeCode = chargeCode;
	}
	/**
	 * Getter method for charge revenue code
	 * @return
	 */
	public String getmChgRevenueCode() {
		return mChgRevenueCode;
	}
	/**
	 * Setter method for  charge revenue code
	 * @param chgRevenueCode
	 */
	public void setmChgRevenueCode(String chgRevenueCode) {
		this.mChgRevenueCode = chgRevenueCode;
	}
	/**
	 * Getter for  Order ID
	 * @return
	 */
	public String getmOrderId() {
		return mOrderId;
	}
	/**
	 * Setter for Order ID
	 * @param orderId
	 */
	public void setmOrderId(String orderId) {
		this.mOrderId = orderId;
	}
/**
 * Getter method for mTaxAmount
 * @return
 */
	public Double getmTaxAmount() {
		return mTaxAmount;
	}
	
	/**
	 * Setter method for mTaxAmount
	 * @param taxAmount
	 */
	public void setmTaxAmount(Double taxAmount) {
		this.mTaxAmount = taxAmount;
	}

	/**
	 * Returns the stored array itself, not a copy. It is null until a setter or a positive tax
	 * total has filled it.
	 */
	public TaxInfoInput[] getmTaxInfoInput() {
		return mTaxInfoInput;
	}

	/**
	 * This list set the array of taxinfoinput to the this object for each mTaxInfoInput
	 * @param taxInfoInput
	 */
	public void setmTaxInfoInput(TaxInfoInput[] taxInfoInput) {
		// A null array is stored as an empty one. Otherwise the array is copied, but the
		// TaxInfoInput elements inside are shared.
		if (taxInfoInput == null) {
			this.mTaxInfoInput = new TaxInfoInput[0];
		} else {
			this.mTaxInfoInput = Arrays.copyOf(taxInfoInput, taxInfoInput.length);
		}
	}
	
	/**
	 * This list will calculate or accumulate the taxamount of all the lines
	 * @param taxes
	 * @return
	 */
	private double calculateTaxesAmount(List<ApTaxInfo> taxes) {
		// A null or empty list gives 0. For example, lines of 1.50 and 0.25 give 1.75.
		Double taxAmount = new Double(0);
		if (taxes != null && !taxes.isEmpty()) {
			for (ApTaxInfo tax : taxes) {
				taxAmount += tax.getTaxAmountVal();
			}
		}
		return taxAmount;
	}
	
	/**
	 * This method will take the list for instances of taxinfoinput and set it to the taxinfoinput
	 * @param taxes
	 */
	private void setTaxesInfo(List<ApTaxInfo> taxes) {
		// An empty list leaves mTaxInfoInput untouched. The index starts at -1 and is
		// pre-incremented, so the first line lands at 0.
		if (!taxes.isEmpty()) {
			TaxInfoInput[] taxInfoInput = new TaxInfoInput[taxes.size()];
			int i = -1;
			for (ApTaxInfo tax : taxes) {
				// Each line takes mBillingArrangementId as it stands at the time of this call.
				taxInfoInput[++i] = new TaxInfoInput(tax, mBillingArrangementId);
			}
			setmTaxInfoInput(taxInfoInput);
		}
	}
	/**
	 * Setter method to set the deposite Reason Code
	 */
	public void setDepositReasonCode(String reasonCode) {
		this.depositReasonCode = reasonCode;
	}
	/**
	 * Getter method for Deposite Reason Code
	 */
	public String getDepositReasonCode() {
		return this.depositReasonCode;
	}

	public Date  getmPeriodStartDate() {
		return mPeriodStartDate;
	}
	public void setmPeriodStartDate(Date mPeriodStartDate) {
		this.mPeriodStartDate = mPeriodStartDate;
	}

	public Date getmPeriodEndDate() {
		return mPeriodEndDate;
	}
	public void setmPeriodEndDate(Date mPeriodEndDate) {
		this.mPeriodEndDate = mPeriodEndDate;
	}

	public String getmSequence() {
		return mSequence;
	}

	public void setmSequence(String sequence) {
		this.mSequence = sequence;
	}

	public short getmNumRC() {
		return mNumRC;
	}

	public void setmNumRC(short mNumRC) {
		this.mNumRC = mNumRC;
	}

	public Date getmActivityDate() {
		return mActivityDate;
	}

	public void setmActivityDate(Date mActivityDate) {
		this.mActivityDate = mActivityDate;
	}
	
	public String getmsisdn() {
		return msisdn;
	}
	public void setmsisdn(String msisdnVal) {
		this.msisdn = msisdnVal;
	}
	public String getSubscriberId() {
		return subscriberId;
	}
	public void setSubscriberId(String subscriberIdVal) {
		this.subscriberId = subscriberIdVal;
	}
	public String getIMEI() {
		return mIMEI;
	}
	public void setIMEI(String IMEIVal) {
		this.mIMEI = IMEIVal;
	}
	
	public String getmUserId() {
		return mUserId;
	}
	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}
	public long getmOfferId() {
		return mOfferId;
	}
	public void setmOfferId(long mOfferId) {
		this.mOfferId = mOfferId;
	}
	public int getmOfferInstanceId() {
		return mOfferInstanceId;
	}
	public void setmOfferInstanceId(int mOfferInstanceId) {
		this.mOfferInstanceId = mOfferInstanceId;
	}
	
	public int getmItemId() {
		return mItemId;
	}
	public void setmItemId(int mItemId) {
		this.mItemId = mItemId;
	}
	public long getmBaseOfferId() {
		return mBaseOfferId;
	}
	public void setmBaseOfferId(long mBaseOfferId) {
		this.mBaseOfferId = mBaseOfferId;
	}
	public int getmBaseOfferInstanceId() {
		return mBaseOfferInstanceId;
	}
	public void setmBaseOfferInstanceId(int mBaseOfferInstanceId) {
		this.mBaseOfferInstanceId = mBaseOfferInstanceId;
	}
	public int getmBaseOfferItemId() {
		return mBaseOfferItemId;
	}
	public void setmBaseOfferItemId(int mBaseOfferItemId) {
		this.mBaseOfferItemId = mBaseOfferItemId;
	}
	public String getmEquipmentMake() {
		return mEquipmentMake;
	}
	public void setmEquipmentMake(String mEquipmentMake) {
		this.mEquipmentMake = mEquipmentMake;
	}
	public String getmEquipmentModel() {
		return mEquipmentModel;
	}
	public void setmEquipmentModel(String mEquipmentModel) {
		this.mEquipmentModel = mEquipmentModel;
	}
	public double getmEquipAmount() {
		return mEquipAmount;
	}
	public void setmEquipAmount(double mEquipAmount) {
		this.mEquipAmount = mEquipAmount;
	}
	public double getmEquipTaxAmount() {
		return mEquipTaxAmount;
	}
	public void setmEquipTaxAmount(double mEquipTaxAmount) {
		this.mEquipTaxAmount = mEquipTaxAmount;
	}
	public byte getmEquipInd() {
		return mequipInd;
	}
	public void setmEquipInd(byte mequipInd) {
		this.mequipInd = mequipInd;
	}
}
