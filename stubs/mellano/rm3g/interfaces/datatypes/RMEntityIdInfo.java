// Stand-in for the host platform's RMEntityIdInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class RMEntityIdInfo {
    private String type;

    public RMEntityIdInfo() {
    }

    private Object poolId;

    public Object getPoolId() {
        return poolId;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    private String value;

    public String getvalue() {
        return value;
    }

    public void setPoolId(int arg0) {
        poolId = arg0;
    }

    public void setType(String arg0) {
        type = arg0;
    }

    public void setValue(Object arg0) {
        value = (String) arg0;
    }
}
