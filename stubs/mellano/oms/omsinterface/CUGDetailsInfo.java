// Stand-in for the host platform's CUGDetailsInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class CUGDetailsInfo {
    private String cUGId;

    public CUGDetailsInfo() {
    }

    public String getCUGId() {
        return cUGId;
    }

    public Iterator iterator() {
        return null;
    }

    private Object cUGDescription;

    public void setCUGDescription(Object arg0) {
        cUGDescription = arg0;
    }

    public void setCUGId(String arg0) {
        cUGId = arg0;
    }

    private Object cUGName;

    public void setCUGName(Object arg0) {
        cUGName = arg0;
    }

    private String targetCBP;

    public void settargetCBP(String arg0) {
        targetCBP = arg0;
    }

    public int size() {
        return 0;
    }
}
