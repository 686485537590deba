// Stand-in for the host platform's ChangeOwnershipDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeOwnershipDetails extends MassDetails {

    private String targetCustomerIDX1;
    private String targetContactIDX1;

    public String getTargetContactIDX1() {
        return targetContactIDX1;
    }

    public String getTargetCustomerIDX1() {
        return targetCustomerIDX1;
    }

    private String targetPcnIDX1;

    public String getTargetPcnIDX1() {
        return targetPcnIDX1;
    }

    public void setTargetCustomerIDX1(String arg0) {
        targetCustomerIDX1 = arg0;
    }
}
