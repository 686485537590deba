/*
 * Carries the fields of one portability record (accepted portability, telephone number, service
 * type, receiver, donor and cease service code) as plain strings, each with a getter and setter
 * and no validation.
 */
package mellano.oms.mass;

public class TpdPortabilityData {
	private String acceptedPortability;
	/**
	 * Capitalized field names still map to the usual accessor names, such as getTelephoneNumber
	 * and setTelephoneNumber; setters store any value, null included.
	 */
	private String TelephoneNumber;
	private String ServiceType;
	private String Receiver;
	private String Donor;

	
	private String CeaseServiceCode;
	
	public String getCeaseServiceCode() {
		return CeaseServiceCode;
	}

	public void setCeaseServiceCode(String ceaseServiceCode) {
		CeaseServiceCode = ceaseServiceCode;
	}

	public String getAcceptedPortability() {
		return acceptedPortability;
	}

	public void setAcceptedPortability(String acceptedPortability) {
		this.acceptedPortability = acceptedPortability;
	}

	public String getTelephoneNumber() {
		return TelephoneNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		TelephoneNumber = telephoneNumber;
	}

	public String getServiceType() {
		return ServiceType;
	}

	public void setServiceType(String serviceType) {
		ServiceType = serviceType;
	}

	public String getReceiver() {
		return Receiver;
	}

	public void setReceiver(String receiver) {
		Receiver = receiver;
	}

	public String getDonor() {
		return Donor;
	}

	public void setDonor(String donor) {
		Donor = donor;
	}

}
