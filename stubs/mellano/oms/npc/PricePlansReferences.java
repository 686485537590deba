// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteMultipleProducts.pricePlansReferences; derived from this project's calls.
package mellano.oms.npc;

public class PricePlansReferences {
    public Object get(String arg0) {
        return null;
    }

    public void put(String arg0, PricePlanIfc arg1) {
    }
}
