// Stand-in for the host platform's CreateOrderInternalOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;
import mellano.oms.infra.ErrorCode;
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
        orderSummaryInfo = OrderSummaryInfo.of(order, orderActions);
    }

    private ErrorCode executionStatus;

    public ErrorCode getExecutionStatus() {
        return executionStatus;
    }

    public void setExecutionStatus(ErrorCode arg0) {
        executionStatus = arg0;
    }
}
