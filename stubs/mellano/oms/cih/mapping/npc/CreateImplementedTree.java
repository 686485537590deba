// Stand-in for the host platform's CreateImplementedTree; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;
import java.util.List;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;

public class CreateImplementedTree {
    public InnerServiceBase createAvailableTree;
    public boolean createPricingInformation;
    public NPCMainNode mainNode;
    public PrevMainNode prevMainNode;
    public Session session;

    public CreateImplementedTree() {
    }

    protected void addSingleChargeInfoAmountToTotals(ChargeInfo arg0, TotalPrices arg1) {
    }

    public ChargeOverrideInformation createChargeOverrideInformation(ChargeInfo arg0) {
        return null;
    }

    protected ImplementedPricingReference createImplementedPricePlan(NPCPricePlanNode arg0, ImplementedProduct arg1, NPCPricePlanNode arg2) {
        return null;
    }

    protected ImplementedProduct createImplementedProductRec(NPCComponentNode arg0, ImplementedProduct arg1, NPCComponentNode arg2) {
        return null;
    }

    protected ImplementedTopLevelProductDetails createTopLevel() {
        return null;
    }

    public void execute() {
    }

    private ImplementedProduct mainImpl;

    public ImplementedProduct getMainImpl() {
        return mainImpl;
    }

    public void preCreateAvailableTreeHook() {
    }

    public void setMainNode(NPCMainNode arg0) {
        this.mainNode = arg0;
    }

    private boolean mapAttributes;

    public void setMapAttributes(boolean arg0) {
        mapAttributes = arg0;
    }

    private boolean mapChargeInfos;

    public void setMapChargeInfos(boolean arg0) {
        mapChargeInfos = arg0;
    }

    private OrderingContext ordContext;

    public void setOrdContext(OrderingContext arg0) {
        ordContext = arg0;
    }

    public void updateRestrictedAction(Object arg0, List arg1) {
    }

    public void updateRestrictedActionsRecursively(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    public static class DiscountTaxForChargeInfo {
        public DiscountTaxForChargeInfo(ChargeInfo arg0) {
        }

        public void calculateDiscountAndTaxForChargeInfo() {
        }

        private int discountTotal;

        public int getDiscountTotal() {
            return discountTotal;
        }

        private int taxTotal;

        public int getTaxTotal() {
            return taxTotal;
        }
    }
}
