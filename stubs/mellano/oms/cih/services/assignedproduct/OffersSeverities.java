// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService.getOffersSeverities(...); derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import java.util.Map;

public class OffersSeverities {
    public boolean containsKey(String arg0) {
        return false;
    }

    public Map get(String arg0) {
        return null;
    }

    public void put(String arg0, Map arg1) {
    }
}
