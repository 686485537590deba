// Stand-in for the host platform's NegotiatedProduct; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import java.util.Map;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

public class NegotiatedProduct {
    private Map glpComponents;

    public Map getGlpComponents() {
        return glpComponents;
    }

    private RuleTreeNode productRoot;

    public RuleTreeNode getProductRoot() {
        return productRoot;
    }

    private OmOrderAction targetOrderAction;

    public OmOrderAction getTargetOrderAction() {
        return targetOrderAction;
    }

    private ActionTypeTP.ActionType actionType;

    public void setActionType(ActionTypeTP.ActionType arg0) {
        actionType = arg0;
    }
}
