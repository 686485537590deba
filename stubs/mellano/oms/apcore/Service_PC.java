// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApItem.getService_PC(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.pc.ProductOfferDefinition;

public class Service_PC {
    private PCRelation pCRelation;

    public PCRelation getPCRelation() {
        return pCRelation;
    }

    private ProductOfferDefinition pcOffer;

    public ProductOfferDefinition getPcOffer() {
        return pcOffer;
    }
}
