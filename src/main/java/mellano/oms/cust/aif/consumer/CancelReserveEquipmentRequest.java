/*
 * Groups the inputs for cancelling a reservation: affiliate details, an order action id and a
 * reservation id, all null until set and stored as given.
 */
package mellano.oms.cust.aif.consumer;

/**
 * 
 * The Class CancelReserveEquipment including the request details.
 * 
 *
 */
public class CancelReserveEquipmentRequest {
	/**
	 * Held by reference, so later changes to the AffiliateInformation object show through this
	 * request.
	 */
	private AffiliateInformation mAffiliateInformation = null;
	private String mOrderActionID = null;
	private String mReservationID=null;
	
	public String getMReservationID() {
		return mReservationID;
	}
	public void setMReservationID(String reservationID) {
		this.mReservationID = reservationID;
	}
	public AffiliateInformation getMAffiliateInformation() {
		return mAffiliateInformation;
	}
	public void setMAffiliateInformation(
			AffiliateInformation affiliateInformation) {
		this.mAffiliateInformation = affiliateInformation;
	}
	public String getMOrderActionID() {
		return mOrderActionID;
	}
	public void setMOrderActionID(String orderActionID) {
		this.mOrderActionID = orderActionID;
	}
	
	

	
}
