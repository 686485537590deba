// Stand-in for the host platform's OrderActionDiffService; derived from this project's calls.
package mellano.oms.services.orderaction;

import mellano.oms.infra.domains.OrderActionDiffImpactTP;

public class OrderActionDiffService {
    public OrderActionDiffService() {
    }

    public static void addImpactType2ImpactClass(OrderActionDiffImpactTP.OrderActionDiffImpact arg0, Class arg1) {
    }
}
