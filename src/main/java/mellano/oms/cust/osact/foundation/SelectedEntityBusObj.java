package mellano.oms.cust.osact.foundation;

/**
 * An entity (type and id) selected on UpdatePrimaryandBillingAddress together with its address id.
 */
public class SelectedEntityBusObj {

	private String addressID;
	private String entityID;
	private String entityType;

	public String getAddressID() {
		return addressID;
	}

	public void setAddressID(String addressID) {
		this.addressID = addressID;
	}

	public String getEntityID() {
		return entityID;
	}

	public void setEntityID(String entityID) {
		this.entityID = entityID;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}
}
