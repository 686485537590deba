/*
 * Holds a customer's ID, ID type, first name and last name as strings.
 */
package mellano.oms.cust.aif.consumer;

public class HandleEvidentCustomer {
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
/**
 * Starts every field as an empty string, so a default customer has no null values. The
 * four-argument constructor below assigns its arguments unchanged, null included.
 */
public HandleEvidentCustomer() {
	super();
	this.ID="";
	this.typeOfID="";
	this.firstName="";
	this.lastName="";
}
public HandleEvidentCustomer(String iD, String typeOfID, String firstName,
		String lastName) {
	super();
	ID = iD;
	this.typeOfID = typeOfID;
	this.firstName = firstName;
	this.lastName = lastName;
}
 
}
