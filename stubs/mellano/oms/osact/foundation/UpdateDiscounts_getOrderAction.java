// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.UpdateDiscounts.getOrderAction(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.osproduct.ApTech;

public class UpdateDiscounts_getOrderAction {
    public <T extends ApTech> T getAPITEM_RELVal() {
        return null;
    }

    public Object getOrderTypeNameVal() {
        return null;
    }

    public Object getSalesChannelVal() {
        return null;
    }
}
