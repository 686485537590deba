// Stand-in for the host platform's ResumeSubProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;

public class ResumeSubProductService extends CihStatelessServiceBase {
    public ResumeSubProductService() {
    }

    public void changeSubItemsStatusNew(NPCComponentNode arg0) {
    }

    private OrderActionResult orderAction;

    public OrderActionResult getOrderAction() {
        return orderAction;
    }

    public Object getSuspendedVersionOfNode(NPCComponentNode arg0) {
        return null;
    }

    public void setCompSuspVersion(Object arg0) {
    }

    protected void updateItem(RuleTreeNode arg0) {
    }

    protected void updateItemNew(NPCNode arg0) {
    }
}
