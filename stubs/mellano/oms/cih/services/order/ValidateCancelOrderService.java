// Stand-in for the host platform's ValidateCancelOrderService; derived from this project's calls.
package mellano.oms.cih.services.order;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.services.order.lib.ValidateCancelOrderInput;
import com.mellano.cih.services.order.lib.ValidateCancelOrderOutput;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mellano.epi.util.ListSet;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmorderActionReason;

/**
 * Validates the cancellation of the input's order actions: each stored one is an info, and valid when it may be
 * cancelled (isValid); one not found or not valid gives a message (through the error handler, getCihErrorHandler). The
 * output lists the valid ones and the cancel reasons (the reasons of the cancel type, through
 * setOmOrderActionReasonArray).
 */
public class ValidateCancelOrderService extends CihStatelessServiceBase {
    public ValidateCancelOrderService() {
    }

    private ValidateCancelOrderInput validateCancelOrderInput;

    public void setValidateCancelOrderInput(ValidateCancelOrderInput arg0) {
        validateCancelOrderInput = arg0;
    }

    private final List<Message> findings = new ArrayList<>();

    protected ErrorCode executeImpl() {
        orderActionInfos = new ArrayList();
        validOrderActions = new LinkedHashMap();
        for (OrderActionID id : validateCancelOrderInput.getOrderActionIDs()) {
            OmOrderAction oa = OmOrderAction.findOrderActionByID(id.getOrderActionID());
            if (oa == null) {
                finding(new IlMessage(3009, id.getOrderActionID()));
                continue;
            }
            CancelOAInfo info = CancelOAInfo.createByOrderAction(oa, true);
            orderActionInfos.add(info);
            if (isValid(oa)) validOrderActions.put(id.getOrderActionID(), info);
            else finding(new IlMessage(3009, id.getOrderActionID()));
        }
        return findings.isEmpty() ? ErrorCode.successCN : ErrorCode.warningCN;
    }

    /** May the order action be cancelled. */
    protected boolean isValid(OmOrderAction oa) {
        return oa.isCancelAllowed(false);
    }

    private void finding(IlMessage message) {
        Message cih = new Message();
        getCihErrorHandler().mapILMessageToCIHmessage(message, cih);
        findings.add(cih);
    }

    public CihErrorHandler getCihErrorHandler() {
        return new CihErrorHandler();
    }

    /** The reasons as the output gives them: each by its id. */
    protected OrderActionReason[] setOmOrderActionReasonArray(ListSet arg0) {
        OrderActionReason[] reasons = new OrderActionReason[arg0.size()];
        for (int i = 0; i < reasons.length; i++) {
            reasons[i] = new OrderActionReason();
            reasons[i].setReason(new com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT(((OmorderActionReason) arg0.get(i)).getOrderActionReasonId()));
        }
        return reasons;
    }

    protected Object outputMapping() {
        ValidateCancelOrderOutput output = new ValidateCancelOrderOutput();
        output.setValidOrderActionIDs((String[]) validOrderActions.keySet().toArray(new String[0]));
        output.setCancelReasons(setOmOrderActionReasonArray(OmorderActionReason.getReasons(ActionTypeTP.CA)));
        output.setMessages(findings.toArray(new Message[0]));
        return output;
    }

    private List offerInfos;

    public List getOfferInfos() {
        return offerInfos;
    }

    private List orderActionInfos;

    public List getOrderActionInfos() {
        return orderActionInfos;
    }

    private List orderInfos;

    public List getOrderInfos() {
        return orderInfos;
    }

    private Map validOrderActions;

    public Map getValidOrderActions() {
        return validOrderActions;
    }
}
