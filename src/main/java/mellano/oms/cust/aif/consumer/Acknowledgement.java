/*
 * Carries a boolean status, a validation message and a reservation id as plain mutable fields with
 * no checks; CancelReserveEquipmentResponse holds one of these.
 */
package mellano.oms.cust.aif.consumer;

/**
 * 
 * The Class Acknowledgement.
 */
public class Acknowledgement {
	/**
	 * Defaults to false until setMStatus is called.
	 */
	private boolean mStatus;
	private String mValidationMessage;
	private String mReservationId;
	
	public String getMReservationId() {
		return mReservationId;
	}

	public void setMReservationId(String reservationId) {
		this.mReservationId = reservationId;
	}

	public String getMValidationMessage() {
		return mValidationMessage;
	}

	public void setMValidationMessage(String validationMessage) {
		this.mValidationMessage = validationMessage;
	}

	public boolean isMStatus() {
		return mStatus;
	}

	public void setMStatus(boolean status) {
		this.mStatus = status;
	}

}
