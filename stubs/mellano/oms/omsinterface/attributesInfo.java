// Stand-in for the host platform's attributesInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class attributesInfo {
    public attributesInfo() {
    }

    public Object getattrName() {
        return null;
    }

    public Object getattrValue() {
        return null;
    }

    public void setattrName(String arg0) {
    }

    public void setattrValue(String arg0) {
    }
}
