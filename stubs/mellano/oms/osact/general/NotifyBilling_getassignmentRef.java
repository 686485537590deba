// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.NotifyBilling.getassignmentRef(...); derived from this project's calls.
package mellano.oms.osact.general;

public class NotifyBilling_getassignmentRef {
    private Object assignmentState;

    public Object getAssignmentState() {
        return assignmentState;
    }
}
