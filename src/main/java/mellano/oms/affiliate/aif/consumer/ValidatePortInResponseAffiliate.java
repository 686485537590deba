/*
 * Extends the port-in validation response with a debt value string, read and written through a
 * plain getter and setter.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.oms.cust.aif.consumer.ValidatePortInResponse;

public class ValidatePortInResponseAffiliate extends ValidatePortInResponse {

	private String mDebtValue;

	public void setmDebtValue(String mDebtValue) {
		this.mDebtValue = mDebtValue;
	}

	public String getmDebtValue() {
		return mDebtValue;
	}

}
