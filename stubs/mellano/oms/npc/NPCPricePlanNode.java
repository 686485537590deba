// Stand-in for the host platform's NPCPricePlanNode; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;

public class NPCPricePlanNode extends PricePlanIfc implements RuleAuxMethodsInterface {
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

    protected void save() {
    }

    public void setBillingID4Migrate(String arg0) {
        billingID4Migrate = arg0;
    }

    public void setChargeInfos(List arg0) {
        chargeInfos = (mellano.epi.util.ListSet) arg0;
    }

    private Object itemActionType;

    public void setItemActionType(Object arg0) {
        itemActionType = arg0;
    }
}
