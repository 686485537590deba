// Stand-in for the host platform's attributesInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class attributesInfo {
    private String attrValue;
    private String attrName;
    public attributesInfo() {
    }

    public Object getattrName() {
        return attrName;
    }

    public Object getattrValue() {
        return attrValue;
    }

    public void setattrName(String arg0) {
        attrName = arg0;
    }

    public void setattrValue(String arg0) {
        attrValue = arg0;
    }
}
