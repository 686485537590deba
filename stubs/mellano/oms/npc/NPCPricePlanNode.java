// Stand-in for the host platform's NPCPricePlanNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;

/** A price plan node of the negotiation tree. */
public class NPCPricePlanNode extends NPCNode implements RuleAuxMethodsInterface, PricePlanIfc {
    private String billingID4Migrate;
    public NPCPricePlanNode() {
    }

    public Object getBillingID4Migrate() {
        return billingID4Migrate;
    }

    protected void initByApItem() {
    }

    private boolean crossProductDiscount;

    public boolean isCrossProductDiscount() {
        return crossProductDiscount;
    }

    private String crossProductRuleID;

    public String getCrossProductRuleID() {
        return crossProductRuleID;
    }

    private boolean logicallyNewItemInOA;

    public boolean isLogicallyNewItemInOA() {
        return logicallyNewItemInOA;
    }

    /** The price plan's item. */
    public <T extends mellano.oms.apcore.ApItem> T getApItem() {
        return (T) getItem();
    }

    public void setBillingID4Migrate(String arg0) {
        billingID4Migrate = arg0;
    }

    /** The price plan's charges become those given. */
    public void setChargeInfos(List arg0) {
        chargeInfos = new mellano.epi.util.ListSet<>();
        if (arg0 != null) chargeInfos.addAll(arg0);
    }

    private Object itemActionType;

    public void setItemActionType(Object arg0) {
        itemActionType = arg0;
    }
}
