// Stand-in for the host platform's ActionGroups; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import mellano.oms.infra.domains.ItemActionTP;

public class ActionGroups {
    public static boolean isActionMatch(String arg0, ItemActionTP.ItemAction arg1) {
        return false;
    }
}
