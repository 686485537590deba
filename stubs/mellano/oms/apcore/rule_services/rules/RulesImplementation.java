// Stand-in for the host platform's RulesImplementation; derived from this project's calls.
package mellano.oms.apcore.rule_services.rules;

import java.util.HashSet;
import java.util.List;
import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.osmediation.CustomerProxyOs;
import mellano.oms.pc.PcCatalogItem;

public class RulesImplementation {
    public RulesImplementation() {
    }

    /**
     * A new child of the node: of the catalog item of that caption or id that a stored catalog relation allows below the
     * node's catalog item, a new active item (a price plan or a component) below the node's item, and, below a
     * negotiation node, a new node of it; the new item is of the parent item's order action. None when no relation
     * allows it.
     */
    public RuleAuxInterface addChildByName(RuleAuxMethodsInterface arg0, String arg1) {
        if (!(arg0 instanceof NPCNode) || arg0.getCatalogItem() == null || arg1 == null) return null;
        NPCNode parent = (NPCNode) arg0;
        for (Object each : mellano.epi.host.Store.all(mellano.oms.pc.Relation.class)) {
            mellano.oms.pc.Relation relation = (mellano.oms.pc.Relation) each;
            PcCatalogItem child = relation.getCHILDVal() != null ? relation.getCHILDVal() : PcCatalogItem.getCatalogItemByKey(relation.getchildId());
            String parentId = relation.getPARENTVal() != null ? relation.getPARENTVal().getCIdVal() : relation.getparentId();
            if (child == null || !arg0.getCatalogItem().getCIdVal().equals(parentId) || !arg1.equals(child.getCaptionVal()) && !arg1.equals(child.getCIdVal()))
                continue;
            boolean pricePlan = child instanceof mellano.oms.pc.PcPricePlan;
            mellano.oms.apcore.ApItem parentItem = parent instanceof mellano.oms.apcore.ApItem ? (mellano.oms.apcore.ApItem) parent : parent.getItem();
            mellano.oms.apcore.ApItem item = mellano.oms.cih.mapping.OrderActionMapper.newItem(pricePlan ? mellano.oms.apbiz.ApPricePlan.class : mellano.oms.osproduct.ApTech.class,
                    child.getCIdVal(), child, relation, parentItem != null ? parentItem.getMainItem() : null);
            if (parentItem != null) mellano.epi.host.Fields.set(item, "orderActionIdVal", parentItem.getOrderActionIdVal());
            if (parentItem != null) {
                if ((pricePlan ? parentItem.getPricePlans() : parentItem.getSubItems()) == null)
                    mellano.epi.host.Fields.set(parentItem, pricePlan ? "pricePlans" : "subItems", new ListSet());
                (pricePlan ? parentItem.getPricePlans() : parentItem.getSubItems()).add(item);
            }
            if (parent instanceof mellano.oms.apcore.ApItem) return item;
            NPCNode node = mellano.epi.host.Instances.create(pricePlan ? mellano.oms.npc.NPCPricePlanNode.class : mellano.oms.npc.NPCComponentNode.class);
            node.setItem(item);
            parent.addChild(node);
            node.init();
            return node;
        }
        return null;
    }

    public HashSet calculateCrossProductsFromMainNodes(List arg0, List arg1, boolean arg2) {
        return null;
    }

    public HashSet calculateCrossProductsFromOrder() {
        return null;
    }

    public static void end() {
    }

    public static void endCrossProductsTls() {
    }

    public List getChildren(RuleAuxMethodsInterface arg0) {
        return null;
    }

    public static HashSet getCrossProducts() {
        return null;
    }

    /** The customer of the rule node (its own). */
    public CustomerProxyOs getCustomer(RuleAuxMethodsInterface arg0) {
        return arg0 == null ? null : arg0.getCustomer();
    }

    public static <T extends RulesImplementation> T getInstance() {
        return mellano.epi.host.Instances.single(RulesImplementation.class);
    }

    public Object getOrderActionType(RuleAuxMethodsInterface arg0) {
        return null;
    }

    public DynOrderModeTP.DynOrderMode getOrderMode(NPCNode arg0) {
        return null;
    }

    /** The rule node's parent node. */
    public RuleAuxMethodsInterface getParent(RuleAuxMethodsInterface arg0) {
        return arg0 == null ? null : arg0.getParentVal();
    }

    private RuleInfoGeneral ruleInfoGeneralInstance;

    public RuleInfoGeneral getRuleInfoGeneralInstance() {
        return ruleInfoGeneralInstance;
    }

    /** The node's sub-associations (the rules' view of the item's subordinates); none for a leaf. */
    public ListSet getSubAssociationsFromCache(RuleAuxMethodsInterface arg0) {
        ListSet associations = arg0 == null ? null : arg0.getSubAssociationsForRules();
        return associations != null ? associations : new ListSet();
    }

    /** Whether the catalog item's caption or catalog id is that name. */
    public boolean isCaptionOrCIdChecked(PcCatalogItem arg0, String arg1) {
        return arg0 != null && arg1 != null && (arg1.equals(arg0.getCaptionVal()) || arg1.equals(arg0.getCIdVal()));
    }

    public static boolean isDisplayRuleMessages() {
        return false;
    }

    public boolean isValidForRemoveRule(RuleAuxMethodsInterface arg0) {
        return false;
    }

    public void removeChildByName(RuleAuxMethodsInterface arg0, String arg1) {
    }

    private String interfaceName;

    public void setInterfaceName(String arg0) {
        interfaceName = arg0;
    }

    public static void start() {
    }

    public static void startCrossProductsTls(HashSet arg0) {
    }

    public void updateCache(RuleAuxMethodsInterface arg0, RuleAuxMethodsInterface arg1) {
    }
}
