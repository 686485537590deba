/*
 * Holds the acknowledgement for a returned-equipment notification; it is null until set.
 */
package mellano.oms.cust.aif.consumer;

public class NotifyReturnedEquipmentResponse 
{	 
	private Acknowledgement mAcknowledgement;

	public Acknowledgement getMAcknowledgement() {
		return this.mAcknowledgement;
	}

	public void setMAcknowledgement(Acknowledgement val) {
		this.mAcknowledgement = val;
	}
}
