/*
 * Holds four courier shipping values as plain strings: address, date, contact details and document
 * list. Each is null until set, and the accessors only store and return them without validation or
 * conversion.
 */
package mellano.oms.cust.osact.foundation;

public class CourierShippingDetails {
	
	private String mShippingAddress = null;
	private String mShippingDate = null;
	private String mContactDetails = null;
	private String mDocumentList = null;
	
	
	
	public String getMContactDetails() {
		return mContactDetails;
	}
	public void setMContactDetails(String contactDetails) {
		this.mContactDetails = contactDetails;
	}
	public String getMDocumentList() {
		return mDocumentList;
	}
	public void setMDocumentList(String documentList) {
		this.mDocumentList = documentList;
	}
	public String getMShippingAddress() {
		return mShippingAddress;
	}
	public void setMShippingAddress(String shippingAddress) {
		this.mShippingAddress = shippingAddress;
	}
	public String getMShippingDate() {
		return mShippingDate;
	}
	public void setMShippingDate(String shippingDate) {
		this.mShippingDate = shippingDate;
	}

}
