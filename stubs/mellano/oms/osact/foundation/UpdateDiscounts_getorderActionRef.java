// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.UpdateDiscounts.getorderActionRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrder;

public class UpdateDiscounts_getorderActionRef {
    private OmOrder order;

    public <T extends OmOrder> T getorder() {
        return (T) order;
    }
}
