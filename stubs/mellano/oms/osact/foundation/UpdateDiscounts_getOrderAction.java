// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.UpdateDiscounts.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.osproduct.ApTech;

public class UpdateDiscounts_getOrderAction {
    private ApTech aPITEM_RELVal;

    public <T extends ApTech> T getAPITEM_RELVal() {
        return (T) aPITEM_RELVal;
    }

    private Object orderTypeNameVal;

    public Object getOrderTypeNameVal() {
        return orderTypeNameVal;
    }

    private Object salesChannelVal;

    public Object getSalesChannelVal() {
        return salesChannelVal;
    }
}
