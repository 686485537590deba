// Stand-in for the host platform's Contact; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Contact {
    private String hostphoneNumber;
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

    public void setID(String arg0) {
    }

    public void setPersonIdentificationDetails(TypedCollection arg0) {
    }

    public void setcontactType(Object arg0) {
    }

    public void setphoneNumber(String arg0) {
        hostphoneNumber = arg0;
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
        return (Object) (Object) hostphoneNumber;
    }

    private Object title;

    public Object gettitle() {
        return title;
    }
}
