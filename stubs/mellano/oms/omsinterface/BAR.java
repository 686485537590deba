// Stand-in for the host platform's BAR; derived from this project's calls.
package mellano.oms.omsinterface;

public class BAR {
    private String barID;

    public BAR() {
    }

    public String getbarID() {
        return barID;
    }

    public void setbarID(String arg0) {
        barID = arg0;
    }
}
