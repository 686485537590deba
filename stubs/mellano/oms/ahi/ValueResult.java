// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.AssignmentHolder.getValue(...); derived from this project's calls.
package mellano.oms.ahi;

public class ValueResult {
    public Object getObjName() {
        return null;
    }
}
