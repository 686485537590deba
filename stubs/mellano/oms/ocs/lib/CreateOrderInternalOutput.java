// Stand-in for the host platform's CreateOrderInternalOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.npc.OrderSummaryInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

public class CreateOrderInternalOutput {
    private OrderSummaryInfo orderSummaryInfo;

    public <T extends OrderSummaryInfo> T getOrderSummaryInfo() {
        return (T) orderSummaryInfo;
    }

    /** The summary (the class that replaces OrderSummaryInfo) of the order and its order actions, provide ones apart. */
    public void setOrderSummaryInfo(OmOrder order, List<OmOrderAction> orderActions) {
        orderSummaryInfo = mellano.epi.host.Instances.create(OrderSummaryInfo.class);
        orderSummaryInfo.order = order;
        orderSummaryInfo.orderActions = new ArrayList<>(orderActions);
        List<OrderActionSummaryInfo> provide = new ArrayList<>(), nonProvide = new ArrayList<>();
        for (OmOrderAction oa : orderActions) {
            OrderActionSummaryInfo info = mellano.epi.host.Instances.create(OrderActionSummaryInfo.class);
            info.orderAction = oa;
            (mellano.oms.apcore.OaNameGroup.getInstance().isProvideOA(oa.getOrderTypeNameVal()) ? provide : nonProvide).add(info);
        }
        orderSummaryInfo.setProvideOAs(provide);
        orderSummaryInfo.nonProvideOAs = nonProvide;
    }

    private ErrorCode executionStatus;

    public ErrorCode getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(ErrorCode arg0) {
        executionStatus = arg0;
    }
}
