// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.lib.OrderActionInfo.ReplaceOfferInternalData.getSourceOfferNodes(...); derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.npc.OfferNode;

public class SourceOfferNodes {
    private final java.util.List<OfferNode> list = new java.util.ArrayList<>();

    public OfferNode get(int arg0) {
        return list.get(arg0);
    }

    public void add(OfferNode arg0) {
        list.add(arg0);
    }
}
