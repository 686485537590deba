// Stand-in for the host platform's ApplyReplaceOfferAndGetCurrentStepService; derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.processmanager.lib.ActionProcess;
import com.mellano.cih.services.replaceoffer.lib.ApplyReplaceOfferAndGetCurrentStepOutput;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.ReplaceOfferManager;
import mellano.oms.oem.OmOrderAction;

/**
 * Applies the session's replace offer: its manager (the session's, unless given) saves the replace offer order and its
 * order actions; the output is the order's process group and its order actions' processes.
 */
public class ApplyReplaceOfferAndGetCurrentStepService extends CihStatelessServiceBase {
    public ApplyReplaceOfferAndGetCurrentStepInput applyReplaceOfferAndGetCurrentStepInput;
    public ReplaceOfferManager replaceOfferManager;

    public ApplyReplaceOfferAndGetCurrentStepService() {
    }

    public void setApplyReplaceOfferAndGetCurrentStepInput(ApplyReplaceOfferAndGetCurrentStepInput arg0) {
        applyReplaceOfferAndGetCurrentStepInput = arg0;
    }

    protected ErrorCode executeImpl() {
        try {
            replaceOfferManager.save();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        return ErrorCode.successCN;
    }

    protected void inputMapping() {
        if (replaceOfferManager == null)
            try {
                replaceOfferManager = ReplaceOfferManager.getOrCreateReplaceOfferManager();
            } catch (Exception e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
    }

    protected Object outputMapping() {
        ApplyReplaceOfferAndGetCurrentStepOutput output = new ApplyReplaceOfferAndGetCurrentStepOutput();
        if (getErrorCode() != ErrorCode.successCN || replaceOfferManager.getOrder() == null) return output;
        output.setProcessGroupID(replaceOfferManager.getOrder().getOrderUnitIdVal());
        java.util.List<?> orderActions = replaceOfferManager.getOrder().getOMORDER_ACTION_CHILDs();
        ActionProcess[] processes = new ActionProcess[orderActions.size()];
        for (int i = 0; i < processes.length; i++) {
            OrderActionID id = new OrderActionID();
            id.setOrderActionID(((OmOrderAction) orderActions.get(i)).getOrderUnitIdVal());
            processes[i] = new ActionProcess();
            processes[i].setOrderActionID(id);
            processes[i].setProcessID(id.getOrderActionID());
        }
        output.setActionProcesses(processes);
        return output;
    }
}
