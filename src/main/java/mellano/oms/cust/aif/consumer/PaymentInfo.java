/*
 * Holds the details of one payment: method, amount, source id, a customer-level flag, sub method,
 * sale channel, dealer code, account id and deposit date. init fills the first four from a
 * PaymentInfoObj, and every other field is set only through its own setter.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.osmediation.PaymentInfoObj;

import java.util.Date;

public class PaymentInfo {

	private String mPaymentMethod;
	private double mAmount;
	private String mPaymentSourceId;
	private boolean mCustomerLevelIndicator;
	private String paymentSubMethod;
	private String saleChannelId;
	private String DealerCode;
	/**
	 * Boxed Long, so it stays null until set, unlike the primitive amount, which starts at 0.0.
	 */
	private Long accountId;
	/**
	 * The Date is stored and returned by reference, so changing it elsewhere changes it here.
	 */
	private Date mDepositDate;
	

	/**
	 * Copies amount, method and source id from payObj, which must not be null. It always resets
	 * the customer-level indicator to false and leaves all other fields untouched.
	 */
	public void init(PaymentInfoObj payObj) {
		setmAmount(payObj.getAMOUNT());
		setmPaymentMethod(payObj.getPAYMENT_METHOD());
		setmPaymentSourceId(payObj.getPAYMENT_SOURCE_ID());
		setmCustomerLevelIndicator(false);
	}

	public String getmPaymentMethod() {
		return mPaymentMethod;
	}

	public Long getAccountId() {
		return accountId;
	}

	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	public void setmPaymentMethod(String paymentMethod) {
		this.mPaymentMethod = paymentMethod;
	}

	public double getmAmount() {
		return mAmount;
	}

	public void setmAmount(double amount) {
		this.mAmount = amount;
	}

	public String getmPaymentSourceId() {
		return mPaymentSourceId;
	}

	public void setmPaymentSourceId(String paymentSourceId) {
		this.mPaymentSourceId = paymentSourceId;
	}

	public boolean getmCustomerLevelIndicator() {
		return mCustomerLevelIndicator;
	}

	public void setmCustomerLevelIndicator(boolean customerLevelIndicator) {
		this.mCustomerLevelIndicator = customerLevelIndicator;
	}

	public String getPaymentSubMethod() {
		return paymentSubMethod;
	}

	public void setPaymentSubMethod(String paymentSubMethod) {
		this.paymentSubMethod = paymentSubMethod;
	}

	public String getSaleChannelId() {
		return saleChannelId;
	}

	public void setSaleChannelId(String saleChannelId) {
		this.saleChannelId = saleChannelId;
	}

	public String getDealerCode() {
		return DealerCode;
	}

	public void setDealerCode(String dealerCode) {
		DealerCode = dealerCode;
	}
	
	public Date getmDepositDate() {
		return mDepositDate;
	}

	public void setmDepositDate(Date mDepositDate) {
		this.mDepositDate = mDepositDate;
	}

}
