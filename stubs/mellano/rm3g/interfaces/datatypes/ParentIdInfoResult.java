// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceInfo.getParentIdInfo(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class ParentIdInfoResult {
    private String value;

    public String getValue() {
        return value;
    }
}
