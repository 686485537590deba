// Stand-in for the host platform's unifiedResourceIdInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class unifiedResourceIdInfo {
    private String value;
    private String type;
    private String poolId;
    public unifiedResourceIdInfo() {
    }

    public Object getpoolId() {
        return poolId;
    }

    public Object gettype() {
        return type;
    }

    public Object getvalue() {
        return value;
    }

    public void setpoolId(String arg0) {
        poolId = arg0;
    }

    public void settype(String arg0) {
        type = arg0;
    }

    public void setvalue(String arg0) {
        value = arg0;
    }
}
