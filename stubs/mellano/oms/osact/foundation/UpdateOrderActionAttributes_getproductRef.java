// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.UpdateOrderActionAttributes.getproductRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.domains.dynamic.DynReasonTP;

public class UpdateOrderActionAttributes_getproductRef {
    private DynReasonTP.DynReason reason;

    public void setreason(DynReasonTP.DynReason arg0) {
        reason = arg0;
    }
}
