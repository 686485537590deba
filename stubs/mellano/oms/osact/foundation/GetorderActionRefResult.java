// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.MultiReplaceOffer.getorderActionRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrder;

public class GetorderActionRefResult {
    private OmOrder order;

    public OmOrder getorder() {
        return order;
    }
}
