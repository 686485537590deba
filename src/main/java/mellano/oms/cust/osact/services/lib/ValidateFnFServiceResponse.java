/*
 * Returns the failed friends-and-family numbers as a StringBuilder shared by reference, so a
 * caller can append to it.
 */
package mellano.oms.cust.osact.services.lib;

public class ValidateFnFServiceResponse {

	private StringBuilder mFailedFnfNumbers;

	public StringBuilder getmFailedFnfNumbers() {
		return mFailedFnfNumbers;
	}

	public void setmFailedFnfNumbers(StringBuilder mFailedFnfNumbers) {
		this.mFailedFnfNumbers = mFailedFnfNumbers;
	}

}
