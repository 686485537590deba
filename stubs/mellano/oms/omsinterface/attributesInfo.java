// Stand-in for the host platform's attributesInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class attributesInfo {
    private String hostattrValue;
    private String hostattrName;
    public attributesInfo() {
    }

    public Object getattrName() {
        return (Object) (Object) hostattrName;
    }

    public Object getattrValue() {
        return (Object) (Object) hostattrValue;
    }

    public void setattrName(String arg0) {
        hostattrName = arg0;
    }

    public void setattrValue(String arg0) {
        hostattrValue = arg0;
    }
}
