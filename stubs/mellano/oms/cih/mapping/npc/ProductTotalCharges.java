// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.PrevMainNode.getProductTotalCharges(...); derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class ProductTotalCharges {
    private Object taxTotalRCAsDouble;

    public Object gettaxTotalRCAsDouble() {
        return taxTotalRCAsDouble;
    }
}
