// Stand-in for the host platform's ChargeDistributionService; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.HashMap;
import java.util.List;
import mellano.oms.oem.OmOrderAction;

public class ChargeDistributionService {
    public ChargeDistributionService() {
    }

    /**
     * The charges of the order actions for distribution: per order action a distribution (made by the factory) of the
     * order action and its main item's price plans, under the order action's id.
     */
    public HashMap getCharges4Distribution(List arg0) {
        HashMap charges = new HashMap();
        if (arg0 != null)
            for (Object each : arg0) {
                OmOrderAction oa = (OmOrderAction) each;
                OrderActionChargesDistribution oacd = mellano.epi.host.Instances.create(OrderActionChargesDistribution.class);
                oacd.init(oa, oa.getAPITEM_RELVal() != null ? oa.getAPITEM_RELVal().getAllPricePlans(null) : new java.util.ArrayList());
                charges.put(oa.getOrderUnitIdVal(), oacd);
            }
        return charges;
    }

    public static <T extends ChargeDistributionService> T getInstance() {
        return mellano.epi.host.Instances.single(ChargeDistributionService.class);
    }

    public void populateDefaultPayers(HashMap arg0) {
    }

    /** Each order action's distribution resolves its charges: valid when none leaves a charge it cannot resolve. */
    public boolean validateAndResolve(HashMap arg0) {
        if (arg0 == null) return true;
        for (Object each : arg0.values()) {
            List invalid = ((OrderActionChargesDistribution) each).resolveAndGetInvalidCharges(arg0);
            if (invalid != null && !invalid.isEmpty()) return false;
        }
        return true;
    }
}
