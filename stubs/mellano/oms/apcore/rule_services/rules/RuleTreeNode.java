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

    public void setChildrenLinks(List arg0) {
        childrenLinks = arg0;
    }

    private mellano.oms.apcore.ApItem itemVal;

    /** The assigned item the node stands for (none for a product not assigned yet). */
    public mellano.oms.apcore.ApItem getItemVal() {
        return itemVal;
    }

    public void setItemVal(mellano.oms.apcore.ApItem arg0) {
        itemVal = arg0;
    }

    private mellano.oms.pc.PcCatalogItem catalogItem;

    public mellano.oms.pc.PcCatalogItem getCatalogItem() {
        return catalogItem;
    }

    public void setCatalogItem(mellano.oms.pc.PcCatalogItem arg0) {
        catalogItem = arg0;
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

    public void setProductNode(Component arg0) {
        productNode = arg0;
    }

    private boolean component;

    public boolean isComponent() {
        return component;
    }

    public void setComponent(boolean arg0) {
        component = arg0;
    }

    private boolean pricePlan;

    public boolean isPricePlan() {
        return pricePlan;
    }
}
