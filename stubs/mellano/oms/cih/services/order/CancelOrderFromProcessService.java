// Stand-in for the host platform's CancelOrderFromProcessService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.order.lib.CancelOrderFromProcessOutput;
import com.mellano.cih.services.order.lib.CancelOrderInput;
import com.mellano.cih.services.order.lib.CancelOrderOutput;
import com.mellano.cih.services.orderaction.lib.CancelOrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;

/**
 * Cancels the order of the process the session runs (the session activity's order): its order actions not yet
 * cancelled go to the cancel order service (the class that replaces it), whose output this service keeps.
 */
public class CancelOrderFromProcessService extends CihStatelessServiceBase {
    private CancelOrderFromProcessOutput hostCancelOrderFromProcessOutput;
    public CancelOrderFromProcessService() {
    }

    protected ErrorCode executeImpl() {
        OmOrderAction current = IlSession.getSession().getActivityVal() == null ? null : IlSession.getSession().getActivityVal().getOrderAction();
        if (current == null || current.getorder() == null) return ErrorCode.errorCN;
        List<CancelOrderActionData> toCancel = new ArrayList<>();
        for (Object child : current.getorder().getOMORDER_ACTION_CHILDs()) {
            OmOrderAction oa = (OmOrderAction) child;
            if (oa.getOrderActionStatusVal() == OrderActionStatusTP.CA) continue;
            OrderActionID id = new OrderActionID();
            id.setOrderActionID(oa.getOrderUnitIdVal());
            OrderActionRef ref = new OrderActionRef();
            ref.setOrderActionID(id);
            CancelOrderActionData data = new CancelOrderActionData();
            data.setOrderActionRef(ref);
            toCancel.add(data);
        }
        CancelOrderInput input = new CancelOrderInput();
        input.setOrderActionsToCancel(toCancel.toArray(new CancelOrderActionData[0]));
        CancelOrderService cancel = mellano.epi.host.Instances.create(CancelOrderService.class);
        try {
            cancel.setCancelOrderInput(input);
        } catch (com.mellano.cih.services.oms.exceptions.EntityLockedException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        cancel.setOrderingContext(getOrderingContext());
        cancel.execute();
        cancelOrderOutput = cancel.getCancelOrderOutput();
        return cancel.getErrorCode();
    }

    public Object getCancelOrderFromProcessOutput() {
        return (Object) hostCancelOrderFromProcessOutput;
    }

    private CancelOrderOutput cancelOrderOutput;

    public CancelOrderOutput getCancelOrderOutput() {
        return cancelOrderOutput;
    }

    protected Object outputMapping() {
        return new CancelOrderFromProcessOutput();
    }

    public void setCancelOrderFromProcessOutput(CancelOrderFromProcessOutput arg0) {
        hostCancelOrderFromProcessOutput = arg0;
    }
}
