// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.lib.OrderActionInfo.ReplaceOfferInternalData.getTargetOfferNodes(...); derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.npc.OfferNode;

public class TargetOfferNodes {
    public OfferNode get(int arg0) {
        return null;
    }
}
