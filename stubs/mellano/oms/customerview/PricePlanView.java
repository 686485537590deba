// Stand-in for the host platform's PricePlanView; derived from this project's calls.
package mellano.oms.customerview;

import java.util.List;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.ParentItem;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.osproduct.ApTech;

/** The customer's view of an assigned price plan (the stand-in's assigned items are kept in this view). */
public class PricePlanView extends NPCComponentNode implements PricePlanIfc {
    private ParentItem parentItem;

    public ParentItem getParentItem() {
        return parentItem;
    }

    private List<mellano.oms.omsinterface.ChargeInfo> itemChargeInfos;

    public List<mellano.oms.omsinterface.ChargeInfo> getItemChargeInfos() {
        return itemChargeInfos;
    }

    private List<mellano.oms.npc.ItemIfc> itemChildren;

    public List<mellano.oms.npc.ItemIfc> getItemChildren() {
        return itemChildren;
    }

    private mellano.oms.apcore.ApItem apItem;

    public <T extends mellano.oms.apcore.ApItem> T getApItem() {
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
