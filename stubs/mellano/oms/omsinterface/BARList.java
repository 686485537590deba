// Stand-in for the host platform's BARList; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedListSet;

public class BARList {
    private TypedListSet hostBAR;
    public BARList() {
    }

    public TypedCollection getBAR() {
        return (TypedCollection) (Object) hostBAR;
    }

    public void setBAR(TypedListSet arg0) {
        hostBAR = arg0;
    }
}
