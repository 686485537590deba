/*
 * Carries the equipment list returned by an equipment validation; the list is kept by reference
 * and is null until set.
 */
package mellano.oms.cust.aif.consumer;

import java.util.List;

public class ValidateEquipmentResponse {
	private List<Equipment> mEquipmentDetails;

	public List<Equipment> getMEquipmentDetails() {
		return mEquipmentDetails;
	}

	public void setMEquipmentDetails(List<Equipment> equipmentDetails) {
		mEquipmentDetails = equipmentDetails;
	}
}
