package mellano.oms.cust.osact.services.lib;

/**
 * Plain holder of the customer sent to the Evidente check; no value is validated or given a
 * default.
 */
public class HandleEvidenteInnerCustomer {

	private String ID;
	private String typeOfID;
	private String firstName;
	private String lastName;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTypeOfID() {
		return typeOfID;
	}
	public void setTypeOfID(String typeOfID) {
		this.typeOfID = typeOfID;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
