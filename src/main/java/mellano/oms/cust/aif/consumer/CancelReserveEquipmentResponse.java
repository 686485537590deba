/*
 * Wraps a single Acknowledgement, null until set and returned by reference, so callers read status
 * and message from that object.
 */
package mellano.oms.cust.aif.consumer;

/**
 * The Class CancelReserveEquipmentResponse includes the response.
 *
 */
public class CancelReserveEquipmentResponse {

	private Acknowledgement mAcknowledgement;

	public Acknowledgement getMAcknowledgement() {
		return mAcknowledgement;
	}

	public void setMAcknowledgement(Acknowledgement acknowledgement) {
		this.mAcknowledgement = acknowledgement;
	}
	

}
