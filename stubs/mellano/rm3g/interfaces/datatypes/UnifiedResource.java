// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo.getUnifiedResource(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResource {
    private String value;

    public Object getType() {
        return null;
    }

    public String getValue() {
        return value;
    }

    public void setType(String arg0) {
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
