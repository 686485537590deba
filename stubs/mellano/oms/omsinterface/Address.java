// Stand-in for the host platform's Address; derived from this project's calls.
package mellano.oms.omsinterface;

public class Address {
    private String iD;

    public Address() {
    }

    public String getID() {
        return iD;
    }

    public String gethhid() {
        return null;
    }

    public Object getownerAddress() {
        return null;
    }

    public void setID(String arg0) {
        iD = arg0;
    }

    public void setprovince(String arg0) {
    }
}
