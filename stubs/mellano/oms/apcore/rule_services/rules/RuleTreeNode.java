// Stand-in for the host platform's RuleTreeNode; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.List;
import mellano.oms.omsinterface.Component;

public class RuleTreeNode implements RuleAuxMethodsInterface {
    public RuleTreeNode() {
    }

    private List childrenLinks;

    public List getChildrenLinks() {
        return childrenLinks;
    }

    private Object itemStatusVal;

    public Object getItemStatusVal() {
        return itemStatusVal;
    }

    private MainItemVal mainItemVal;

    public MainItemVal getMainItemVal() {
        return mainItemVal;
    }

    private RuleAuxMethodsInterface mainProduct;

    public <T extends RuleAuxMethodsInterface> T getMainProduct() {
        return (T) mainProduct;
    }

    private PricePlanNode pricePlanNode;

    public PricePlanNode getPricePlanNode() {
        return pricePlanNode;
    }

    private Component productNode;

    public Component getProductNode() {
        return productNode;
    }

    private boolean component;

    public boolean isComponent() {
        return component;
    }

    private boolean pricePlan;

    public boolean isPricePlan() {
        return pricePlan;
    }
}
