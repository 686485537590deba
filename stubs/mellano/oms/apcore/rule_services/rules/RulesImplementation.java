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
     * A new component of an item: of the catalog items its catalog item relates to (catalog relations from its CID), the
     * one of that caption, made by the factory as a new item of the item's order action and added to its sub-items;
     * null when its catalog item relates to none of that caption.
     */
    public RuleAuxInterface addChildByName(RuleAuxMethodsInterface arg0, String arg1) {
        if (!(arg0 instanceof mellano.oms.apcore.ApItem) || arg0.getCatalogItem() == null) return null;
        mellano.oms.apcore.ApItem node = (mellano.oms.apcore.ApItem) arg0;
        for (mellano.oms.pc.Relation relation : mellano.epi.host.Store.<mellano.oms.pc.Relation>where(mellano.oms.pc.Relation.class, node.getCatalogItem().getCIdVal(), "getparentId")) {
            Object child = relation.getCHILDVal() != null ? relation.getCHILDVal() : mellano.epi.host.Store.first(mellano.oms.pc.PcComponentDefinition.class, relation.getchildId(), "getCIdVal");
            if (!(child instanceof mellano.oms.pc.ProductOfferDefinition) || arg1 == null || !arg1.equals(((mellano.oms.pc.ProductOfferDefinition) child).getCaptionVal())) continue;
            mellano.oms.osproduct.ApTech item = mellano.epi.host.Instances.create(mellano.oms.osproduct.ApTech.class);
            mellano.epi.host.Fields.set(item, "cATALOG_ITEM", child);
            mellano.epi.host.Fields.set(item, "orderActionIdVal", node.getOrderActionIdVal());
            mellano.epi.host.Fields.set(item, "mainItem", node.getMainItem() != null ? node.getMainItem() : node);
            if (node.getSubItems() == null) mellano.epi.host.Fields.set(node, "subItems", new ListSet());
            node.getSubItems().add(item);
            return item;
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

    public boolean isCaptionOrCIdChecked(PcCatalogItem arg0, String arg1) {
        return false;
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
