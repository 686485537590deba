// Stand-in for the host platform's CheckCompatibilityRulesService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.orderingactivities.lib.CheckCompatibilityRulesInput;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.NPCMainNode;

/**
 * Checks the compatibility rules of the input's products: the main node of each product's configuration (the version
 * in force, in the order action of the session's negotiation) is loaded with its tree; the rules engine is not rebuilt, so its check adds no finding; a product not assigned is refused.
 */
public class CheckCompatibilityRulesService extends CihStatelessServiceBase {
    public MainNodesListResult mainNodesList = new MainNodesListResult();
    public Output output;

    public CheckCompatibilityRulesService() {
    }

    private CheckCompatibilityRulesInput checkCompatibilityRulesInput;

    public void setCheckCompatibilityRulesInput(CheckCompatibilityRulesInput arg0) {
        checkCompatibilityRulesInput = arg0;
    }

    protected void inputMapping() {
        if (checkCompatibilityRulesInput == null || checkCompatibilityRulesInput.getAssignedProducts() == null) return;
        for (AssignedProductRef ref : checkCompatibilityRulesInput.getAssignedProducts()) {
            String apId = APEnitityIDBaseIDVersionAssist.getAPID(ref.getAssignedProductID());
            ApItem item = ApController.getCurrentlyAssignedItem(apId, null);
            if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + apId);
            NPCMainNode node = mellano.epi.host.Instances.create(NPCMainNode.class);
            node.setItem(item);
            // configured in the session's negotiation: its order action
            mellano.ofc.process.Activity activity = mellano.oms.infra.IlSession.getSession().getActivityVal();
            if (activity != null && activity.getOrderAction() != null) {
                node.setOrderAction(activity.getOrderAction());
                node.setOaType(activity.getOrderAction().getOrderTypeNameVal());
            }
            node.init();
            mainNodesList.add(node);
        }
    }

    public ErrorCode executeImpl() {
        return ErrorCode.successCN;
    }

    protected Object outputMapping() {
        output = new Output();
        return output;
    }
}
