// Stand-in for the host platform's ChangeOwnershipDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeOwnershipDetails extends MassDetails {

    private String targetCustomerIDX1;
    public String getTargetContactIDX1() {
        return null;
    }

    public String getTargetCustomerIDX1() {
        return null;
    }

    public String getTargetPcnIDX1() {
        return null;
    }

    public void setTargetCustomerIDX1(String arg0) {
        targetCustomerIDX1 = arg0;
    }
}
