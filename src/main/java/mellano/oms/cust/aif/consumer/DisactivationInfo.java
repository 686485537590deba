/*
 * Holds one deactivation entry, an MSISDN and a reason, both plain strings.
 */
package mellano.oms.cust.aif.consumer;

public class DisactivationInfo {
	private String mMsisdn ;
	private String mReason ;
	
	public String getmMsisdn() {
		return mMsisdn;
	}
	public void setmMsisdn(String mMsisdn) {
		this.mMsisdn = mMsisdn;
	}
	public String getmReason() {
		return mReason;
	}
	public void setmReason(String mReason) {
		this.mReason = mReason;
	}

}
