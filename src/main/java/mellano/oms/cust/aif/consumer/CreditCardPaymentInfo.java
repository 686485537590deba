/*
 * Payment details for a card, adding card type, expiry date and an operator ID to PaymentInfo.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.osmediation.PaymentInfoObj;

public class CreditCardPaymentInfo extends PaymentInfo {
	private double mOperatorId;
	private String mCreditCardType;
	private String mExpiryDate;

	public CreditCardPaymentInfo() {
		super();
	}

	@Override
	public void init(PaymentInfoObj payObj) {
		// The base fields are filled first. init then copies only the card type and expiry date,
		// so mOperatorId stays 0.0 unless setmOperatorId is called.
		super.init(payObj);
		this.setmCreditCardType(payObj.getCREDIT_CARD_TYPE());
		this.setmExpiryDate(payObj.getEXPIRY_DATE());
	}

	public double getmOperatorId() {
		return mOperatorId;
	}

	public void setmOperatorId(double operatorId) {
		mOperatorId = operatorId;
	}

	public String getmCreditCardType() {
		return mCreditCardType;
	}

	public void setmCreditCardType(String creditCardType) {
		mCreditCardType = creditCardType;
	}

	public String getmExpiryDate() {
		return mExpiryDate;
	}

	public void setmExpiryDate(String expiryDate) {
		mExpiryDate = expiryDate;
	}

}
