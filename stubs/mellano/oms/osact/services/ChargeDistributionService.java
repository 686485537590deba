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

    public boolean validateAndResolve(HashMap arg0) {
        return false;
    }
}
