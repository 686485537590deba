/*
 * Cheque payment details built from a PaymentInfoObj: init runs the parent's init first, then
 * parses the bank account and cheque numbers from the object's strings.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.osmediation.PaymentInfoObj;

/**
 * This class shall contain the details of the cheque payment.
 *
 */
public class ChequePaymentInfo extends PaymentInfo{
	private String mBankCode;
	private long mBankAccountNum;
	private double mCheckNum;
	
	@Override
	public void init (PaymentInfoObj payObj) {
		super.init(payObj);
		// Long.parseLong throws NumberFormatException on a null, empty or non-digit value, which
		// stops init before the bank code is set; leading zeros are lost, so "00123" becomes 123.
		setmBankAccountNum(Long.parseLong(payObj.getBANK_ACCOUNT_NUM()));
		setmBankCode(payObj.getBANK_CODE());
		setmCheckNum(Double.parseDouble(payObj.getCHECK_NO()));
	}
	public String getmBankCode() {
		return mBankCode;
	}
	public void setmBankCode(String bankCode) {
		this.mBankCode = bankCode;
	}
	public long getmBankAccountNum() {
		return mBankAccountNum;
	}
	public void setmBankAccountNum(long bankAccountNum) {
		this.mBankAccountNum = bankAccountNum;
	}
	public double getmCheckNum() {
		return mCheckNum;
	}
	public void setmCheckNum(double checkNum) {
		this.mCheckNum = checkNum;
	}
	
}
