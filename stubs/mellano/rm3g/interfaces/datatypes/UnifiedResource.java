// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceActivityInfo.getUnifiedResource(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResource {
    private String hostType;
    private String value;

    public Object getType() {
        return (Object) (Object) hostType;
    }

    public String getValue() {
        return value;
    }

    public void setType(String arg0) {
        hostType = arg0;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
