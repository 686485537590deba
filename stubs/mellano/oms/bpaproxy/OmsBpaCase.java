// Stand-in for the host platform's OmsBpaCase; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsBpaCase {
    public void init() {
    }

    public void onCreate() {
    }

    public void setReferenceText(String arg0) {
    }

    public void setRootProcInst(OmsBpaCase arg0) {
    }
}
