// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ahi.AssignmentHolder.getValue(...); derived from this project's calls.
package mellano.oms.ahi;

public class ValueResult {
    private Object objName;

    public Object getObjName() {
        return objName;
    }
}
