package mellano.oms.cust.armconsumer.model;

/**
 * One equipment of the ARM CPE details reply: serial number, installed equipment type and the
 * equipment attributes as name/value pairs.
 */
public class Equipment {
	private String serialNumber;
	private String equipmentType;
	private NameValuePair[] equipmentAttributes;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public NameValuePair[] getEquipmentAttributes() {
		return equipmentAttributes;
	}

	public void setEquipmentAttributes(NameValuePair[] equipmentAttributes) {
		this.equipmentAttributes = equipmentAttributes;
	}
}
