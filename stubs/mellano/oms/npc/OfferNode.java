// Stand-in for the host platform's OfferNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.pc.ProductOfferDefinition;

public class OfferNode {
    public OfferNode() {
    }

    /** The negotiation's node of a catalog offer with its products' main nodes. */
    public OfferNode(ProductOfferDefinition pcOffer, List<NPCMainNode> products) {
        this.pcOffer = pcOffer;
        this.products = products;
    }

    private ProductOfferDefinition pcOffer;

    public ProductOfferDefinition getPcOffer() {
        return pcOffer;
    }

    private List<NPCMainNode> products;

    public List<NPCMainNode> getProducts() {
        return products;
    }

    private TotalCharges totalsFromProductsNotInActivity;

    public TotalCharges getTotalsFromProductsNotInActivity() {
        return totalsFromProductsNotInActivity;
    }
}
