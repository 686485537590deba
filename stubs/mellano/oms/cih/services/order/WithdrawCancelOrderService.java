// Stand-in for the host platform's WithdrawCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.order.lib.WithdrawCancelOrderInput;
import com.mellano.cih.services.order.lib.WithdrawCancelOrderOutput;
import com.mellano.cih.services.processmanager.lib.ProcessInstanceID;
import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.WithdrawCancelStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

/**
 * Withdraws the cancellation of the input's order: each of its cancelled order actions is checked
 * (executeChecksForWithdrawCancel; a status given refuses it with the message of that status) and, when all pass, is
 * back in delivery; the output lists their processes (their ids).
 */
public class WithdrawCancelOrderService extends CihStatelessServiceBase {
    public WithdrawCancelOrderService() {
    }

    private WithdrawCancelOrderInput withdrawCancelOrderInput;

    public void setWithdrawCancelOrderInput(WithdrawCancelOrderInput arg0) {
        withdrawCancelOrderInput = arg0;
    }

    private final List<ProcessInstanceID> processes = new ArrayList<>();

    protected ErrorCode executeImpl() {
        OmOrder order = withdrawCancelOrderInput == null || withdrawCancelOrderInput.getOrderID() == null ? null
                : OmOrder.findOrderByOrderID(withdrawCancelOrderInput.getOrderID().getOrderID());
        if (order == null) return ErrorCode.errorCN;
        List<OmOrderAction> cancelled = new ArrayList<>();
        for (Object child : order.getOMORDER_ACTION_CHILDs())
            if (((OmOrderAction) child).getOrderActionStatusVal() == OrderActionStatusTP.CA) cancelled.add((OmOrderAction) child);
        WithdrawCancelStatusTP statuses = mellano.epi.host.Instances.create(WithdrawCancelStatusTP.class);
        for (OmOrderAction oa : cancelled) {
            WithdrawCancelStatusTP.WithdrawCancelStatus status = oa.executeChecksForWithdrawCancel();
            if (status != null) {
                IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(statuses.determinMessageID(status), oa.getOrderUnitIdVal()));
                return ErrorCode.errorCN;
            }
        }
        for (OmOrderAction oa : cancelled) {
            oa.setOrderActionStatusVal(OrderActionStatusTP.DE);
            ProcessInstanceID process = new ProcessInstanceID();
            process.setProcessInstanceID(oa.getOrderUnitIdVal());
            processes.add(process);
        }
        return ErrorCode.successCN;
    }

    /** The processes of the order actions back in delivery (none when the withdrawal failed). */
    protected Object outputMapping() {
        WithdrawCancelOrderOutput output = new WithdrawCancelOrderOutput();
        output.setProcessID(processes);
        return output;
    }
}
