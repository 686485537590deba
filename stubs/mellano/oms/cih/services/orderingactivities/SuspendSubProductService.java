// Stand-in for the host platform's SuspendSubProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.npc.NPCNode;

public class SuspendSubProductService extends CihStatelessServiceBase {
    public SuspendSubProductService() {
    }

    private NegProd negProd;

    public NegProd getNegProd() {
        return negProd;
    }

    protected void updateItem(RuleTreeNode arg0) {
    }

    protected void updateItemNew(NPCNode arg0) {
    }

    private NPCNode component;

    /** The component to suspend, as the host resolves it from the request. */
    public NPCNode getComponent() {
        return component;
    }

    public void setComponent(NPCNode arg0) {
        component = arg0;
    }

    /** Suspends the component's item. */
    protected ErrorCode executeImpl() {
        if (component == null) return ErrorCode.errorCN;
        updateItemNew(component);
        return ErrorCode.successCN;
    }
}
