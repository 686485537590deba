// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo.getParentIdInfo(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ParentIdInfo {
    public Object getPoolId() {
        return null;
    }

    public Object getType() {
        return null;
    }

    public Object getValue() {
        return null;
    }
}
