// Stand-in for the host platform's ReassignmentList; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReassignmentList {
    private String orderID;

    public ReassignmentList() {
    }

    public String getorderID() {
        return orderID;
    }

    public void setorderID(String arg0) {
        orderID = arg0;
    }
}
