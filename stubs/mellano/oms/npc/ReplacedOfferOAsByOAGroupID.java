// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.OrderSummaryInfo.replacedOfferOAsByOAGroupID; derived from this project's calls.
package mellano.oms.npc;

public class ReplacedOfferOAsByOAGroupID {
    public int size() {
        return 0;
    }
}
