// Stand-in for the host platform's UpdateImplementedProduct; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.Map;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;

public class UpdateImplementedProduct {
    public ExistingPPsPerRelationsIDs existingPPsPerRelationsIDs;
    public NPCMainNode mainNode;
    public boolean retrieveInvisible;

    public UpdateImplementedProduct() {
    }

    protected void addComponent2Parent(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    public Map createPricePlanMap(NPCComponentNode arg0) {
        return null;
    }

    public boolean doesOverrideDataExistAndAllowed(ChargeOverrideInformation arg0) {
        return false;
    }

    public NPCPricePlanNode getPricePlanAndRemoveFromMap(ImplementedPricingReference arg0, Map arg1) {
        return null;
    }

    public void updateChargeInfoWithOverrideInformation(ChargeInfo arg0, ChargeOverrideInformation arg1, boolean arg2) {
    }

    protected void updateComponentRec(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    protected void updatePricePlanCharges(NPCPricePlanNode arg0, ImplementedPricingReference arg1) {
    }
}
