// Stand-in for the host platform's BARList; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedListSet;

public class BARList {
    public BARList() {
    }

    public TypedCollection getBAR() {
        return null;
    }

    public void setBAR(TypedListSet arg0) {
    }
}
