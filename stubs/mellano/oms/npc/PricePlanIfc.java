// Stand-in for the host platform's PricePlanIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.osproduct.ApTech;

public class PricePlanIfc extends ItemIfc {
    public <T extends ApTech> T getApItem() {
        return null;
    }

    public Object getBillingID() {
        return null;
    }

    public String getCrossProductRuleID() {
        return null;
    }

    public boolean isCrossProductDiscount() {
        return false;
    }

    public boolean isLogicallyNewItemInOA() {
        return false;
    }

    public void setChargeInfos(List arg0) {
    }
}
