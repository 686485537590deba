// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.UpdateOrderActionAttributes.getproductRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.domains.dynamic.DynReasonTP;

public class UpdateOrderActionAttributes_getproductRef {
    public void setreason(DynReasonTP.DynReason arg0) {
    }
}
