package mellano.oms.cust.armconsumer.model;

/**
 * Response of the ARM CPE details query: one Equipment per serial number ARM knows. Null when
 * nothing was returned.
 */
public class QueryCPEInfoResponse {
	private Equipment[] equipments;

	public Equipment[] getEquipments() {
		return equipments;
	}

	public void setEquipments(Equipment[] equipments) {
		this.equipments = equipments;
	}
}
