// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteMultipleProducts.pricePlans; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;

public class PricePlansResult {
    public void addAll(List arg0) {
    }
}
