// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.NPCMainNode.getRelationToOffer(...); derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.ProductOfferDefinition;

public class RelationToOffer {
    public PcProductDefinition getCHILDVal() {
        return null;
    }

    public ProductOfferDefinition getPARENT() {
        return null;
    }

    public ProductOfferDefinition getPARENTVal() {
        return null;
    }

    public ROOT_ITEMValResult getROOT_ITEMVal() {
        return null;
    }

    public String getparentId() {
        return null;
    }
}
