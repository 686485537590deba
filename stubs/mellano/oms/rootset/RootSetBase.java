// Stand-in for the host platform's RootSetBase; derived from this project's calls.
package mellano.oms.rootset;

import mellano.oms.oem.OmOrderAction;

public class RootSetBase {
    public void setOrderActionVal(OmOrderAction arg0) {
    }
}
