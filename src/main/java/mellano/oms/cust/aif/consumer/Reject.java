/*
 * Holds an error code and a reject description as two strings that are null until set, with plain
 * accessors and no checks.
 */
package mellano.oms.cust.aif.consumer;

public class Reject {
	private String mErrorCode;
	private String mRejectDesciption;
	
	public String getMErrorCode() {
		return mErrorCode;
	}
	public void setMErrorCode(String errorCode) {
		mErrorCode = errorCode;
	}
	public String getMRejectDesciption() {
		return mRejectDesciption;
	}
	public void setMRejectDesciption(String rejectDesciption) {
		mRejectDesciption = rejectDesciption;
	}
}
