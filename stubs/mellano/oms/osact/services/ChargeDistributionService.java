// Stand-in for the host platform's ChargeDistributionService; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.HashMap;
import java.util.List;

public class ChargeDistributionService {
    public ChargeDistributionService() {
    }

    public HashMap getCharges4Distribution(List arg0) {
        return null;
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
