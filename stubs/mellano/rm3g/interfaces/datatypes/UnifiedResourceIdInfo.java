// Synthetic stand-in (no named type could be inferred) for results of mellano.rm3g.interfaces.datatypes.UnifiedResourceInfo.getUnifiedResourceIdInfo(...); derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceIdInfo {
    private Object type;
    private String value;

    public Object getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setType(Object arg0) {
        type = arg0;
    }

    public void setValue(String arg0) {
        value = arg0;
    }
}
