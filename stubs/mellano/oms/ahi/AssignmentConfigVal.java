// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.Assignment.getAssignmentConfigVal(...); derived from this project's calls.
package mellano.oms.ahi;

public class AssignmentConfigVal {
    private Object code;

    public Object getCode() {
        return code;
    }
}
