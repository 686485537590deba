// Stand-in for the host platform's ResumeSubProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;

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

    private Object compSuspVersion;

    public Object getCompSuspVersion() {
        return compSuspVersion;
    }

    public void setCompSuspVersion(Object arg0) {
        compSuspVersion = arg0;
    }

    private NPCComponentNode component;

    /** The component to resume, as the host resolves it from the request. */
    public NPCComponentNode getComponent() {
        return component;
    }

    public void setComponent(NPCComponentNode arg0) {
        component = arg0;
    }

    /** Resumes the component: its item, then its sub-items. */
    protected ErrorCode changeStatusItemNew(NPCComponentNode arg0) {
        updateItemNew(arg0);
        changeSubItemsStatusNew(arg0);
        return ErrorCode.successCN;
    }

    protected ErrorCode executeImpl() {
        return component != null ? changeStatusItemNew(component) : ErrorCode.errorCN;
    }

    protected void updateItem(RuleTreeNode arg0) {
    }

    protected void updateItemNew(NPCNode arg0) {
    }
}
