// Stand-in for the host platform's OfferNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.pc.ProductOfferDefinition;

public class OfferNode {
    public ProductOfferDefinition getPcOffer() {
        return null;
    }

    public List<NPCMainNode> getProducts() {
        return null;
    }

    public TotalCharges getTotalsFromProductsNotInActivity() {
        return null;
    }
}
