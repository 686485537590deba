package mellano.oms.affiliate.aif.consumer;

/**
 * Representing the details of the system to which the account
 * belongs.
 */
public class OnBehalfDetails {

	/**
	 * Type of the ID (for instance BSS partner ID, sales channel ID, etc).
	 */
	private String mType;

	/**
	 * The value of the ID passed in the type.
	 */
	private String mValue;

	/**
	 * Accessor names keep the m prefix of the fields, giving getmType and getmValue; callers must
	 * use these names.
	 */
	public String getmType() {
		return mType;
	}

	public void setmType(String type) {
		this.mType = type;
	}

	public String getmValue() {
		return mValue;
	}

	public void setmValue(String value) {
		this.mValue = value;
	}
}
