package mellano.oms.cust.aif.consumer;

/**
 * Customer identification sent with an evident check notification.
 */
public class NotifyEvidentCustomer {
	private String ID;
	private String typeOfID;
	private String firstName;
	private String lastName;

	/**
	 * Starts every field as an empty string rather than null, like the other Evident holders.
	 */
	public NotifyEvidentCustomer() {
		super();
		ID = "";
		typeOfID = "";
		firstName = "";
		lastName = "";
	}

	/**
	 * @return the ID
	 */
	public String getID() {
		return ID;
	}

	/**
	 * @param iD the ID to set
	 */
	public void setID(String iD) {
		ID = iD;
	}

	/**
	 * @return the typeOfID
	 */
	public String getTypeOfID() {
		return typeOfID;
	}

	/**
	 * @param typeOfID the typeOfID to set
	 */
	public void setTypeOfID(String typeOfID) {
		this.typeOfID = typeOfID;
	}

	/**
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
}
