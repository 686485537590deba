// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.ocs.CreateOrderInternal.orderActionToStatusMap; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;

public class OrderActionToStatusMap {
    public void put(OmOrderAction arg0, OrderActionStatusTP.OrderActionStatus arg1) {
    }
}
