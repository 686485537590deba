// Stand-in for the host platform's RootCustomer; derived from this project's calls.
package mellano.oms.omsinterface;

public class RootCustomer {
    private String iD;

    public RootCustomer() {
    }

    public Object getContact() {
        return null;
    }

    public String getID() {
        return iD;
    }

    public Object getbusinessType() {
        return null;
    }

    public Object getcompanyCode() {
        return null;
    }

    public Object getcompanyName() {
        return null;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    public void setfirstName(String arg0) {
    }

    public void setlastName(String arg0) {
    }

    public void settitle(String arg0) {
    }
}
