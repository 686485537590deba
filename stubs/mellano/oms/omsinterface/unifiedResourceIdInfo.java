// Stand-in for the host platform's unifiedResourceIdInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class unifiedResourceIdInfo {
    private String hostvalue;
    private String hosttype;
    private String hostpoolId;
    public unifiedResourceIdInfo() {
    }

    public Object getpoolId() {
        return (Object) (Object) hostpoolId;
    }

    public Object gettype() {
        return (Object) (Object) hosttype;
    }

    public Object getvalue() {
        return (Object) (Object) hostvalue;
    }

    public void setpoolId(String arg0) {
        hostpoolId = arg0;
    }

    public void settype(String arg0) {
        hosttype = arg0;
    }

    public void setvalue(String arg0) {
        hostvalue = arg0;
    }
}
