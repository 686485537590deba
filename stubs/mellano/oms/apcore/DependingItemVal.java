// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApDependencySolution.getDependingItemVal(...); derived from this project's calls.
package mellano.oms.apcore;

public class DependingItemVal {
    private Object aPIdVal;

    public Object getAPIdVal() {
        return aPIdVal;
    }
}
