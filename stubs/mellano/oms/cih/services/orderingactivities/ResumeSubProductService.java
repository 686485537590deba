// Stand-in for the host platform's ResumeSubProductService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.ErrorCode;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersionInterface;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;

/**
 * Resumes a sub-product of the order action's configuration: the component node and each node below it become active
 * (updateItemNew), and the version in which the component was suspended is kept (getSuspendedVersionOfNode).
 */
public class ResumeSubProductService extends CihStatelessServiceBase {
    public ResumeSubProductService() {
    }

    /** Resumes the nodes below the node. */
    public void changeSubItemsStatusNew(NPCComponentNode arg0) {
        if (arg0.getChildren() != null)
            for (NPCNode child : arg0.getChildren()) {
                updateItemNew(child);
                if (child instanceof NPCComponentNode) changeSubItemsStatusNew((NPCComponentNode) child);
            }
    }

    private OmOrderAction orderAction;

    public OmOrderAction getOrderAction() {
        return orderAction;
    }

    /** The version of the node's item in which it was suspended. */
    public Object getSuspendedVersionOfNode(NPCComponentNode arg0) {
        return getSuspendedVersionOfApItem(arg0.getItem());
    }

    public ApVersionInterface getSuspendedVersionOfApItem(ApItem arg0) {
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

    /** The node is active again. */
    protected void updateItemNew(NPCNode arg0) {
        arg0.setItemStatus(APStatusTP.AC);
    }
}
