// Stand-in for the host platform's RuleTreeNode; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;
import mellano.oms.omsinterface.Component;

public class RuleTreeNode implements RuleAuxMethodsInterface {
    public RuleTreeNode() {
    }

    public List getChildrenLinks() {
        return null;
    }

    public Object getItemStatusVal() {
        return null;
    }

    public MainItemVal getMainItemVal() {
        return null;
    }

    public <T extends RuleAuxMethodsInterface> T getMainProduct() {
        return null;
    }

    public PricePlanNode getPricePlanNode() {
        return null;
    }

    public Component getProductNode() {
        return null;
    }

    public boolean isComponent() {
        return false;
    }

    public boolean isPricePlan() {
        return false;
    }
}
