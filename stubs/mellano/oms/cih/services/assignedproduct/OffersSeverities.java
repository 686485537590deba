// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.assignedproduct.CheckEligibilityRulesService.getOffersSeverities(...); derived from this project's calls.
package mellano.oms.cih.services.assignedproduct;

import java.util.HashMap;
import java.util.Map;

/** The display offers found for each offer (by its CID): a map of the rule's expression to its display offer. */
public class OffersSeverities {
    private final Map<String, Map> severities = new HashMap<>();

    public boolean containsKey(String arg0) {
        return severities.containsKey(arg0);
    }

    public Map get(String arg0) {
        return severities.get(arg0);
    }

    public void put(String arg0, Map arg1) {
        severities.put(arg0, arg1);
    }
}
