// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateImplementedTree.prevMainNode; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

public class PrevMainNode {
    private ProductTotalCharges productTotalCharges;

    public ProductTotalCharges getProductTotalCharges() {
        return productTotalCharges;
    }
}
