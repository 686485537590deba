// Stand-in for the host platform's RuleServices; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.HashSet;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.omsinterface.ProductResult;

public class RuleServices {
    public RuleServices() {
    }

    public static List activateCompatibilityRulesOnProducts(HashSet arg0, String arg1, Object arg2) {
        return null;
    }

    public static ErrorCode activateCompatibilityRulesRecursivelyFilterByGUIFormName(RuleAuxInterface arg0, List arg1, List arg2, List arg3, boolean arg4, ProductResult arg5, RulesParameters arg6) {
        return null;
    }

    public static Object createRuleMessage(NPCMainNode arg0, IlMessage arg1) {
        return null;
    }
}
