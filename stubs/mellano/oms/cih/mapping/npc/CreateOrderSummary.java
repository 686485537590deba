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
     * The order action's summary: its product, the implemented tree (the builder the factory names, after the project's
     * preCreateImplementedTreeHook) of its current main node, with its prices.
     */
    protected OrderActionSummary createOrderActionSummary(OrderActionSummaryInfo arg0) {
        if (createImplementedTree == null) createImplementedTree = mellano.epi.host.Instances.create(CreateImplementedTree.class);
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

    /**
     * The order's summary: each order action's summary (provide ones first) and its prices added to the order's
     * (updateOrderPrices); errorCN without the order's summary information.
     */
    public ErrorCode executeImpl() {
        if (orderSummaryInfo == null) return ErrorCode.errorCN;
        if (orderSummary == null) orderSummary = new OrderSummary();
        if (totalPrices == null) totalPrices = new TotalPrices();
        if (totalDeposits == null) totalDeposits = new TotalDeposits();
        for (java.util.List oas : new java.util.List[] {orderSummaryInfo.getProvideOAs(), orderSummaryInfo.getNonProvideOAs()})
            if (oas != null)
                for (Object oa : oas) updateOrderPrices(createOrderActionSummary((OrderActionSummaryInfo) oa));
        return ErrorCode.successCN;
    }

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    protected void updateOrderPrices(OrderActionSummary arg0) {
    }
}
