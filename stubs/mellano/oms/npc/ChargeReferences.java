// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteMultipleProducts.chargeReferences; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;

public class ChargeReferences {
    public NPCChargeCodeNode get(Object arg0) {
        return null;
    }

    public List<ItemIfc> values() {
        return null;
    }
}
