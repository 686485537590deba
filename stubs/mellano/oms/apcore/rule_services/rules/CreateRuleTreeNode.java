// Stand-in for the host platform's CreateRuleTreeNode; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.builders.ActivityData;
import mellano.oms.apcore.rule_services.om.DynamicProductCreationException;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.GetNegotiatedProductRequest;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.pc.PcCatalogItem;

/**
 * The host's rule tree of a product: a node per component, each with its product node (the interface's component,
 * whose sub-components are its children's product nodes).
 */
public class CreateRuleTreeNode {
    public CreateRuleTreeNode() {
    }

    /** The tree of the stored assigned product of that id: its item and its sub-items at every level. */
    public RuleTreeNode getAssignedProductConfiguration(OmOrderAction arg0, String arg1, String arg2, String arg3, ActivityData arg4, List arg5) throws DynamicProductCreationException {
        ApItem item = mellano.epi.host.Store.first(ApItem.class, arg1, "getAPIdVal");
        if (item == null) throw new DynamicProductCreationException();
        return node(item, item.getCatalogItem());
    }

    /** The node of the catalog product the request names, not assigned yet. */
    public RuleTreeNode getNegotiatedProductNode(String arg0, String arg1, GetNegotiatedProductRequest arg2, List arg3, ApItem arg4, ProductConfigurationActivity arg5) throws DynamicProductCreationException {
        PcCatalogItem catalogItem = mellano.epi.host.Store.first(PcCatalogItem.class, arg2.getcatalogID(), "getCIdVal");
        if (catalogItem == null) throw new DynamicProductCreationException();
        return node(null, catalogItem);
    }

    private static RuleTreeNode node(ApItem item, PcCatalogItem catalogItem) {
        RuleTreeNode node = (RuleTreeNode) Factory.CreateAnon(RuleTreeNode.class);
        Component product = new Component();
        node.setItemVal(item);
        node.setCatalogItem(catalogItem);
        node.setComponent(true);
        node.setProductNode(product);
        if (item != null) {
            product.setAPID(item.getAPIdVal());
            product.setserviceID(item.getServiceIdVal());
        }
        if (catalogItem != null) product.setcaption(catalogItem.getcaption());
        List children = new ArrayList();
        if (item != null)
            for (Object sub : item.getComponents(null)) {
                RuleTreeNode child = node((ApItem) sub, ((ApItem) sub).getCatalogItem());
                children.add(child);
                product.getComponent().add(child.getProductNode());
            }
        node.setChildrenLinks(children);
        return node;
    }
}
