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

    public RuleAuxInterface addChildByName(RuleAuxMethodsInterface arg0, String arg1) {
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
