// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.general.HandleAsyncResponseBase.getorderActionRef(...); derived from this project's calls.
package mellano.oms.osact.general;

import mellano.oms.oem.OmOrder;

public class HandleAsyncResponseBase_getorderActionRef {
    private OmOrder order;

    public <T extends OmOrder> T getorder() {
        return (T) order;
    }
}
