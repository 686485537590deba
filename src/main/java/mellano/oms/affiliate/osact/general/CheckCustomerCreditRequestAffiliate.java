/*
 * Request holder that extends the base customer credit request with a credit approval ID, an ID
 * serial number and an array of biometric validation entries, each kept exactly as given through
 * plain getters and setters.
 */
package mellano.oms.affiliate.osact.general;

import mellano.oms.cust.osact.general.CheckCustomerCreditRequest;

import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;

public class CheckCustomerCreditRequestAffiliate extends CheckCustomerCreditRequest {

	private String creditApprovalID;
	private String idSerialNumber;
	private BiometricValidationInfo[] biometricValidationInfoArray;

	public BiometricValidationInfo[] getBiometricValidationInfoArray() {
		return biometricValidationInfoArray;
	}

	/**
	 * Stores the caller's array reference without copying, so later changes to that array show
	 * through here.
	 */
	public void setBiometricValidationInfoArray(BiometricValidationInfo[] biometricValidationInfoArray) {
		this.biometricValidationInfoArray = biometricValidationInfoArray;
	}

	public String getCreditApprovalID() {
		return creditApprovalID;
	}

	public void setCreditApprovalID(String creditApprovalID) {
		this.creditApprovalID = creditApprovalID;
	}

	public String getIdSerialNumber() {
		return idSerialNumber;
	}

	public void setIdSerialNumber(String idSerialNumber) {
		this.idSerialNumber = idSerialNumber;
	}
}
