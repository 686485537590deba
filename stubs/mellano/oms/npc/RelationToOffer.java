// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.NPCMainNode.getRelationToOffer(...); derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;

public class RelationToOffer {
    private PcProductDefinition cHILDVal;

    public PcProductDefinition getCHILDVal() {
        return cHILDVal;
    }

    public ProductOfferDefinition getPARENT() {
        return pARENTVal;
    }

    private ProductOfferDefinition pARENTVal;

    public ProductOfferDefinition getPARENTVal() {
        return pARENTVal;
    }

    private ROOT_ITEMValResult rOOT_ITEMVal;

    public ROOT_ITEMValResult getROOT_ITEMVal() {
        return rOOT_ITEMVal;
    }

    private String parentId;

    public String getparentId() {
        return parentId;
    }
}
