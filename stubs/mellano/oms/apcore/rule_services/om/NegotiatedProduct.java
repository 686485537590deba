// Stand-in for the host platform's NegotiatedProduct; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.util.Map;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

public class NegotiatedProduct {
    public Map getGlpComponents() {
        return null;
    }

    public RuleTreeNode getProductRoot() {
        return null;
    }

    public OmOrderAction getTargetOrderAction() {
        return null;
    }

    public void setActionType(ActionTypeTP.ActionType arg0) {
    }
}
