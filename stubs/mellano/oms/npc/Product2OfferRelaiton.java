// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.LoadConfiguration.product2OfferRelaiton; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.PcProductDefinition;

public class Product2OfferRelaiton {
    public PcProductDefinition getCHILDVal() {
        return null;
    }

    public Object getObjName() {
        return null;
    }

    public ROOT_ITEMVal getROOT_ITEMVal() {
        return null;
    }

    public Object getRelationIdVal() {
        return null;
    }

    public Object getVersionIdVal() {
        return null;
    }

    public Object getrootId() {
        return null;
    }
}
