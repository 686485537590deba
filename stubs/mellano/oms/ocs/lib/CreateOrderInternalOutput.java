// Stand-in for the host platform's CreateOrderInternalOutput; derived from this project's calls.
package mellano.oms.ocs.lib;

import mellano.oms.npc.OrderSummaryInfo;

public class CreateOrderInternalOutput {
    private OrderSummaryInfo orderSummaryInfo;

    public <T extends OrderSummaryInfo> T getOrderSummaryInfo() {
        return (T) orderSummaryInfo;
    }
}
