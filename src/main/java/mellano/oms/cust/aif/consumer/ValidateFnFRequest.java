/*
 * One type/value pair sent in an FnF list validation request, held as two plain strings.
 */
package mellano.oms.cust.aif.consumer;

public class ValidateFnFRequest {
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
