/*
 * Carries the list of Equipment returned by an equipment-availability check, stored and returned
 * by reference.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class CheckEquipmentAvailabilityResponse {
	
	private List<Equipment> mEquipment;

	public List<Equipment> getMEquipment() {
		return mEquipment;
	}

	public void setMEquipment(List<Equipment> equipment) {
		mEquipment = equipment;
	}

}
