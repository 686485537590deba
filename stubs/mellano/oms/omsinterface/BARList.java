// Stand-in for the host platform's BARList; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedListSet;

public class BARList {
    private TypedListSet bAR;
    public BARList() {
    }

    public TypedCollection getBAR() {
        return (TypedCollection) (Object) bAR;
    }

    public void setBAR(TypedListSet arg0) {
        bAR = arg0;
    }
}
