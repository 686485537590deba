// Stand-in for the host platform's GetAvailableActionsResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.LinkedHashMap;
import java.util.Map;

/** The order action types offered: each code with its display text. */
public class GetAvailableActionsResponse {
    private Map<String, String> actions = new LinkedHashMap<>();

    public Map<String, String> getActions() {
        return actions;
    }
}
