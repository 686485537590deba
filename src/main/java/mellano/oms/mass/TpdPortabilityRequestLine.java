/*
 * Carries one line of a mass portability request. It holds the same telephone number, service
 * type, receiver, donor and cease service code Strings as TpdPortabilityRequestDetails, without
 * the accepted-portability value. Every field is a plain getter/setter pair that starts as null
 * and is never checked.
 */
package mellano.oms.mass;

import com.mellano.datatypes.DataType;

import java.io.Serializable;

public class TpdPortabilityRequestLine extends MassRequestLine implements DataType, Serializable, Cloneable {
	
	/**
	 * The explicit value ties the serialized form to this number, so serialized lines stay
	 * readable only while it is unchanged.
	 */
	private static final long serialVersionUID = 117944850962322L;	
	public static final String JDK_VERSION = "5.0";
	/**
	 * Field names start with capitals, so the setters assign them without a this prefix.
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
