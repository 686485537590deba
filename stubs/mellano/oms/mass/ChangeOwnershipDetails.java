// Stand-in for the host platform's ChangeOwnershipDetails; derived from this project's calls.
package mellano.oms.mass;

public class ChangeOwnershipDetails extends MassDetails {
    public String getTargetContactIDX1() {
        return null;
    }

    public String getTargetCustomerIDX1() {
        return null;
    }

    public String getTargetPcnIDX1() {
        return null;
    }
}
