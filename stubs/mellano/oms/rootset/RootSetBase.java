// Stand-in for the host platform's RootSetBase; derived from this project's calls.
package mellano.oms.rootset;

import mellano.oms.oem.OmOrderAction;

public class RootSetBase {
    private OmOrderAction orderActionVal;

    public void setOrderActionVal(OmOrderAction arg0) {
        orderActionVal = arg0;
    }
}
