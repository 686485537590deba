// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApObj.getFirstVersion(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.oem.OmOrderAction;

public class FirstVersion {
    private OmOrderAction orderAction;

    public OmOrderAction getOrderAction() {
        return orderAction;
    }
}
