package mellano.oms.cust.osact.foundation;

/**
 * Holder for an equipment identifier and name, both null until set; accessors use a getm/setm
 * prefix without underscore.
 */
public class EquipmentInfoForAmss {
   private String equipmentIdentifier;
   private String equipmentName;
/**
 * @return the equipmentIdentifier
 */
public String getmequipmentIdentifier() {
	return equipmentIdentifier;
}
/**
 * @param equipmentId the equipmentIdentifier to set
 */
public void setmequipmentIdentifier(String equipmentId) {
	equipmentIdentifier = equipmentId;
}
/**
 * @return the equipmentName
 */
public String getmequipmentName() {
	return equipmentName;
	
}
/**
 * @param name the equipmentName to set
 */
public void setmequipmentName(String name) {
	equipmentName = name;
}

}
