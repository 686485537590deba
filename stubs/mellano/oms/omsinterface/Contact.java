// Stand-in for the host platform's Contact; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class Contact {
    private String hostphoneNumber;
    public Contact() {
    }

    public Object getmainIDType() {
        return null;
    }

    public Object getmainIDValue() {
        return null;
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

    public Object getbusinessPhone() {
        return null;
    }

    public Object getfirstName() {
        return null;
    }

    public Object getlastName() {
        return null;
    }

    public Object getmobilePhone() {
        return null;
    }

    public Object getphoneNumber() {
        return (Object) (Object) hostphoneNumber;
    }

    public Object gettitle() {
        return null;
    }
}
