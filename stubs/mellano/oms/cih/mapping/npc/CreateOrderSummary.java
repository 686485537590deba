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

    /**
     * The order action's summary: its product, the implemented tree of the order action's current main node with its
     * pricing, built by the tree builder the factory names after the project's preCreateImplementedTreeHook.
     */
    protected OrderActionSummary createOrderActionSummary(OrderActionSummaryInfo arg0) {
        createImplementedTree = mellano.epi.host.Instances.create(CreateImplementedTree.class);
        createImplementedTree.setMainNode(arg0.getCurrentMainNode());
        createImplementedTree.createPricingInformation = true;
        preCreateImplementedTreeHook();
        createImplementedTree.execute();
        OrderActionSummary summary = new OrderActionSummary();
        summary.setProduct(createImplementedTree.getMainImpl());
        return summary;
    }

    protected void preCreateImplementedTreeHook() {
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
