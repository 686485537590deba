/*
 * Carries a smart card ID and a unique address as strings, set and read without checks; both stay
 * null until their setters run.
 */
package mellano.oms.cust.aif.consumer;

public class GetResourceDetailsListResponse {

	private String smartCardID;
	private String uniqueAddress;

	public GetResourceDetailsListResponse() {
		super();
	}

	public String getSmartCardID() {
		return smartCardID;
	}

	public void setSmartCardID(String smartCardID) {
		this.smartCardID = smartCardID;
	}

	public String getUniqueAddress() {
		return uniqueAddress;
	}

	public void setUniqueAddress(String uniqueAddress) {
		this.uniqueAddress = uniqueAddress;
	}

}
