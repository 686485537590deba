// Stand-in for the host platform's parentIdInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class parentIdInfo {
    public parentIdInfo() {
    }

    public void setpoolId(String arg0) {
    }

    public void settype(Object arg0) {
    }

    public void setvalue(Object arg0) {
    }
}
