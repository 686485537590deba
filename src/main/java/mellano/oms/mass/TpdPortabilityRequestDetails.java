/*
 * Holds the detail values of a mass portability request. These are an accepted-portability value
 * plus the telephone number, service type, receiver, donor and cease service code, all Strings.
 * Each field has a plain getter and setter with no validation or defaults, so an unset field reads
 * as null.
 */
package mellano.oms.mass;

import com.mellano.datatypes.DataType;

import java.io.Serializable;

public class TpdPortabilityRequestDetails extends MassDetails implements DataType, Serializable, Cloneable  {

	/**
	 * Fixing this value keeps the serialized form stable; changing it makes previously serialized
	 * instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Unlike the other five fields, this one has no counterpart in TpdPortabilityRequestLine.
	 */
	private String acceptedPortability;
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
