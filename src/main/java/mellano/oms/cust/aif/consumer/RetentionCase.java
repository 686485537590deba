/*
 * Holds a retention case id and its MSISDN as two strings. Both start out null and are set and
 * read through plain accessor pairs.
 */
package mellano.oms.cust.aif.consumer;

public class RetentionCase {
	
	private String mRetentionCaseId;
	private String mRetentionMsisdn;

	public String getmRetentionCaseId() {
		return mRetentionCaseId;
	}

	public void setmRetentionCaseId(String mRetentionCaseId) {
		this.mRetentionCaseId = mRetentionCaseId;
	}

	public String getmRetentionMsisdn() {
		return mRetentionMsisdn;
	}

	public void setmRetentionMsisdn(String mRetentionMsisdn) {
		this.mRetentionMsisdn = mRetentionMsisdn;
	}

	
	
}
