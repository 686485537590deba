// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceDetailsInfo.getParentIdInfo(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ParentIdInfo {
    private Object poolId;

    public Object getPoolId() {
        return poolId;
    }

    private Object type;

    public Object getType() {
        return type;
    }

    private Object value;

    public Object getValue() {
        return value;
    }
}
