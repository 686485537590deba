// Stand-in for the host platform's parentIdInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class parentIdInfo {
    public parentIdInfo() {
    }

    private String poolId;

    public void setpoolId(String arg0) {
        poolId = arg0;
    }

    private Object type;

    public void settype(Object arg0) {
        type = arg0;
    }

    private Object value;

    public void setvalue(Object arg0) {
        value = arg0;
    }
}
