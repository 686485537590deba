// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.OrderActionSummaryInfo.currentMainNode; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.omsinterface.TotalCharges;

public class CurrentMainNode {
    private TotalCharges productTotalCharges;

    public TotalCharges getProductTotalCharges() {
        return productTotalCharges;
    }
}
