/*
 * One type/value pair returned from an FnF list validation, held as two plain strings.
 */
package mellano.oms.cust.aif.consumer;

public class ValidateFnFResponse {
	private String mType;
	private String mValue;

	public String getMType() {
		return mType;
	}

	public void setMType(String mType) {
		this.mType = mType;
	}

	public String getMValue() {
		return mValue;
	}

	public void setMValue(String mValue) {
		this.mValue = mValue;
	}
}
