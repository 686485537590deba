// Stand-in for the host platform's OmsBpaCase; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsBpaCase {
    public void init() {
    }

    public void onCreate() {
    }

    private String referenceText;

    public String getReferenceText() {
        return referenceText;
    }

    public void setReferenceText(String arg0) {
        referenceText = arg0;
    }

    private OmsBpaCase rootProcInst;

    public void setRootProcInst(OmsBpaCase arg0) {
        rootProcInst = arg0;
    }
}
