// Stand-in for the host platform's Contact; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Contact {
    private String phoneNumber;
    public Contact() {
    }

    private Object mainIDType;

    public Object getmainIDType() {
        return mainIDType;
    }

    private Object mainIDValue;

    public Object getmainIDValue() {
        return mainIDValue;
    }

    private String iD;

    public void setID(String arg0) {
        iD = arg0;
    }

    private TypedCollection personIdentificationDetails;

    public void setPersonIdentificationDetails(TypedCollection arg0) {
        personIdentificationDetails = arg0;
    }

    private Object contactType;

    public void setcontactType(Object arg0) {
        contactType = arg0;
    }

    public void setphoneNumber(String arg0) {
        phoneNumber = arg0;
    }

    private Object businessPhone;

    public Object getbusinessPhone() {
        return businessPhone;
    }

    private Object firstName;

    public Object getfirstName() {
        return firstName;
    }

    private Object lastName;

    public Object getlastName() {
        return lastName;
    }

    private Object mobilePhone;

    public Object getmobilePhone() {
        return mobilePhone;
    }

    public Object getphoneNumber() {
        return phoneNumber;
    }

    private Object title;

    public Object gettitle() {
        return title;
    }
}
