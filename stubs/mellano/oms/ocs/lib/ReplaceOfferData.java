// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.lib.OrderActionInfo.getReplaceOfferData(...); derived from this project's calls.
package mellano.oms.ocs.lib;

public class ReplaceOfferData {
    private final java.util.List<OrderActionInfo.ReplaceOfferInternalData> list = new java.util.ArrayList<>();

    public OrderActionInfo.ReplaceOfferInternalData get(int arg0) {
        return list.get(arg0);
    }

    public void add(OrderActionInfo.ReplaceOfferInternalData arg0) {
        list.add(arg0);
    }
}
