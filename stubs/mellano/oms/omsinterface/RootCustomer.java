// Stand-in for the host platform's RootCustomer; derived from this project's calls.
package mellano.oms.omsinterface;

public class RootCustomer {
    private String iD;

    public RootCustomer() {
    }

    private Object contact;

    public Object getContact() {
        return contact;
    }

    public String getID() {
        return iD;
    }

    private Object businessType;

    public Object getbusinessType() {
        return businessType;
    }

    private Object companyCode;

    public Object getcompanyCode() {
        return companyCode;
    }

    private Object companyName;

    public Object getcompanyName() {
        return companyName;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    private String firstName;

    public void setfirstName(String arg0) {
        firstName = arg0;
    }

    private String lastName;

    public void setlastName(String arg0) {
        lastName = arg0;
    }

    private String title;

    public void settitle(String arg0) {
        title = arg0;
    }
}
