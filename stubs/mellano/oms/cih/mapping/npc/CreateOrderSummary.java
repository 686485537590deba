// Stand-in for the host platform's CreateOrderSummary; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderaction.lib.OrderActionSummary;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.npc.OrderSummaryInfo;

public class CreateOrderSummary {
    public CreateImplementedTree createImplementedTree;
    public OrderSummary orderSummary;
    public OrderSummaryInfo orderSummaryInfo;
    public TotalDeposits totalDeposits;
    public TotalPrices totalPrices;

    public CreateOrderSummary() {
    }

    protected OrderActionSummary createOrderActionSummary(OrderActionSummaryInfo arg0) {
        return null;
    }

    public ErrorCode executeImpl() {
        return null;
    }

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    protected void updateOrderPrices(OrderActionSummary arg0) {
    }
}
