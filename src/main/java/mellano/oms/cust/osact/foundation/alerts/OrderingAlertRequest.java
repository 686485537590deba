/*
 * Holds the values of one alert lookup as plain mutable strings: alert code, entity id, entity
 * type and address id, each null until its setter runs.
 */
package mellano.oms.cust.osact.foundation.alerts;

/**
 * A request for the active alerts of one alert code on one entity.
 */
public class OrderingAlertRequest {

	/**
	 * No setter checks its argument, so null or empty values pass through unchanged to any reader.
	 */
	private String alertCode;
	private String entityId;
	private String entityType;
	private String addressId;

	public String getAlertCode() {
		return alertCode;
	}

	public void setAlertCode(String alertCode) {
		this.alertCode = alertCode;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
}
