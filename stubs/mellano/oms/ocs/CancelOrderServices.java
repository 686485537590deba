// Stand-in for the host platform's CancelOrderServices; derived from this project's calls.
package mellano.oms.ocs;

import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.ocs.lib.ValidateOrderCancellationOutput;

public class CancelOrderServices {
    public CancelOrderServices() {
    }

    public static <T extends CancelOrderServices> T getInstance() {
        return mellano.epi.host.Instances.single(CancelOrderServices.class);
    }

    /**
     * Cancels each order action its infos list (by id), or discontinues it (DC) where the input asks, when it may be
     * cancelled; the output lists those (their ids, comma-separated).
     */
    public OrderCancellationOutput orderCancellation(OrderCancellationInput arg0) throws OmsBaseException {
        java.util.List<String> cancelled = new java.util.ArrayList<>();
        if (arg0.getCancelOAInfos() != null)
            for (Object info : arg0.getCancelOAInfos()) {
                String id = ((mellano.oms.ocs.lib.CancelOAInfo) info).getOrderActionIDVal();
                mellano.oms.oem.OmOrderAction oa = mellano.oms.oem.OmOrderAction.findOrderActionByID(id);
                if (oa == null || !oa.isCancelAllowed(true)) continue;
                if (!Boolean.TRUE.equals(mellano.epi.host.Fields.get(arg0, "discontinue"))) oa.cancel();
                else oa.setOrderActionStatusVal(mellano.oms.infra.domains.OrderActionStatusTP.DC);
                cancelled.add(oa.getOrderUnitIdVal());
            }
        OrderCancellationOutput output = new OrderCancellationOutput();
        mellano.epi.host.Fields.set(output, "cancelledOrderActions", String.join(",", cancelled));
        return output;
    }

    public ValidateOrderCancellationOutput validateBeforeCancel(OrderCancellationInput arg0) throws OmsBaseException {
        return null;
    }
}
