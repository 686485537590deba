/*
 * Holds the equipment list and delivery date information returned for a shipment-dates call; both
 * are null until set.
 */
package mellano.oms.cust.aif.consumer;

import com.mellano.cih.services.oms.lib.DeliveryDateInformation;

import java.util.List;

public class GetShipmentDatesResponse {

	
	private List<Equipment>mEquipment =null;
	private List<DeliveryDateInformation> mDeliveryDateInformation= null;
	
	
	public List<Equipment> getMEquipment() {
		return mEquipment;
	}

	/**
	 * The parameter is a raw List, so elements of any type compile. A wrong element type fails
	 * with ClassCastException only when it is read through the typed getter.
	 */
	public void setMEquipment(List equipment) {
		this.mEquipment = equipment;
	}

	public List<DeliveryDateInformation> getMDeliveryDateInformation() {
		return mDeliveryDateInformation;
	}

	public void setMDeliveryDateInformation(List deliveryDateInformation) {
		this.mDeliveryDateInformation = deliveryDateInformation;
	}

}
