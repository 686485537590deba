// Stand-in for the host platform's PricePlanIfc; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.osproduct.ApTech;

/** A price plan of a product's configuration. */
public interface PricePlanIfc extends ItemIfc {
    default <T extends mellano.oms.apcore.ApItem> T getApItem() {
        return null;
    }

    default Object getBillingID() {
        return null;
    }

    default String getCrossProductRuleID() {
        return null;
    }

    default boolean isCrossProductDiscount() {
        return false;
    }

    default boolean isLogicallyNewItemInOA() {
        return false;
    }

    void setChargeInfos(List arg0);
}
