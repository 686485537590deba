// Stand-in for the host platform's PricePlanIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.osproduct.ApTech;

public class PricePlanIfc extends ItemIfc {
    private ApTech apItem;

    public <T extends ApTech> T getApItem() {
        return (T) apItem;
    }

    private Object billingID;

    public Object getBillingID() {
        return billingID;
    }

    protected String crossProductRuleID;

    public String getCrossProductRuleID() {
        return crossProductRuleID;
    }

    private boolean crossProductDiscount;

    public boolean isCrossProductDiscount() {
        return crossProductDiscount;
    }

    private boolean logicallyNewItemInOA;

    public boolean isLogicallyNewItemInOA() {
        return logicallyNewItemInOA;
    }

    public void setChargeInfos(List arg0) {
        chargeInfos = (mellano.epi.util.ListSet) arg0;
    }
}
