// Stand-in for the host platform's unifiedResourceIdInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class unifiedResourceIdInfo {
    public unifiedResourceIdInfo() {
    }

    public Object getpoolId() {
        return null;
    }

    public Object gettype() {
        return null;
    }

    public Object getvalue() {
        return null;
    }

    public void setpoolId(String arg0) {
    }

    public void settype(String arg0) {
    }

    public void setvalue(String arg0) {
    }
}
