// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.lib.OrderActionInfo.getReplaceOfferData(...); derived from this project's calls.
package mellano.oms.ocs.lib;

public class ReplaceOfferData {
    public OrderActionInfo.ReplaceOfferInternalData get(int arg0) {
        return null;
    }
}
