// Stand-in for the host platform's GetQuoteForOrderService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoInput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class GetQuoteForOrderService extends CihStatelessServiceBase {
    public GetQuoteForOrderService() {
    }

    /**
     * The quote of the input's new offers: the total prices of their products (a product not priced yet quoted), each
     * added (addTotalPrices) to the totals.
     */
    protected mellano.oms.infra.ErrorCode executeImpl() {
        TotalPrices totals = new TotalPrices();
        String customerId = input.getCustomerProfile() == null ? null
                : com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(input.getCustomerProfile().getCustomerProfileRef().getCustomerProfileID());
        for (com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer : input.getNewProducts())
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product : offer.getChildImplementedProducts()) {
                TotalPrices prices = product.getTotalPrices() != null ? product.getTotalPrices() : quoted(product, customerId);
                if (prices != null) addTotalPrices(prices, totals);
            }
        output = new RetrieveQuoteInfoOutput();
        output.setQuoteTotals(totals);
        return mellano.oms.infra.ErrorCode.successCN;
    }

    /**
     * A new product's prices: its configuration (a new item of it and of its products, each with the catalog's mandatory
     * price plans) quoted as a provide for the customer (the quotation the factory names), and its implemented product
     * built with the pricing (the tree builder the factory names).
     */
    private static TotalPrices quoted(com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product, String customerId) {
        mellano.oms.apcore.ApItem item = mellano.oms.cih.mapping.OrderActionMapper.newItem(product, null);
        addPricePlans(item);
        mellano.oms.osmediation.MlCustomer customer = mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(customerId);
        mellano.oms.npc.NPCMainNode node = mellano.epi.host.Instances.create(mellano.oms.npc.NPCMainNode.class);
        node.setItem(item);
        node.setOaType(mellano.oms.infra.domains.ActionTypeTP.PR);
        node.setMlCustomer(customer);
        node.setRelationToOffer(item.getPCRelation());
        node.init();
        mellano.oms.npc.QuoteProductForAllModes quote = (mellano.oms.npc.QuoteProductForAllModes) mellano.oms.infra.Factory.CreateAnon(mellano.oms.npc.QuoteProductForAllModes.class);
        quote.setMainNode(node);
        quote.setBillingDate(mellano.oms.infra.DateTime.getDate());
        quote.setCurrency(customer == null ? null : customer.getCurrencyVal());
        quote.execute();
        mellano.oms.cih.mapping.npc.CreateImplementedTree tree = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.CreateImplementedTree.class);
        tree.setMainNode(node);
        tree.createPricingInformation = true;
        tree.execute();
        return tree.getMainImpl().getTotalPrices();
    }

    /** The item's and its sub-items' price plans: a new one for each price plan the catalog relates to its item as mandatory. */
    private static void addPricePlans(mellano.oms.apcore.ApItem item) {
        mellano.epi.util.ListSet plans = new mellano.epi.util.ListSet();
        for (mellano.oms.pc.Relation relation : mellano.epi.host.Store.<mellano.oms.pc.Relation>where(mellano.oms.pc.Relation.class, item.getCatalogItemIdVal(), "getparentId")) {
            mellano.oms.pc.PcCatalogItem child = mellano.oms.pc.PcCatalogItem.getCatalogItemByKey(relation.getchildId());
            if (child != null && child.getitemType() == mellano.oms.infra.domains.CatalogItemTypeTP.PP && relation.getMinimumQuantityVal() > 0)
                plans.add(mellano.oms.cih.mapping.OrderActionMapper.newItem(mellano.oms.apbiz.ApPricePlanExtended.class, child.getCIdVal(), child, relation, item.getMainItem()));
        }
        mellano.epi.host.Fields.set(item, "pricePlans", plans);
        if (item.getSubItems() != null)
            for (Object sub : item.getSubItems()) if (sub instanceof mellano.oms.apcore.ApItem) addPricePlans((mellano.oms.apcore.ApItem) sub);
    }

    /** Adds the one-time and recurring charges and their taxes. */
    protected void addTotalPrices(TotalPrices arg0, TotalPrices arg1) {
        arg1.setTotalOC(arg1.getTotalOC() + arg0.getTotalOC());
        arg1.setTotalRC(arg1.getTotalRC() + arg0.getTotalRC());
        arg1.setTaxTotalOC(arg1.getTaxTotalOC() + arg0.getTaxTotalOC());
        arg1.setTaxTotalRC(arg1.getTaxTotalRC() + arg0.getTaxTotalRC());
    }

    protected Object outputMapping() {
        return output;
    }

    private RetrieveQuoteInfoOutput output;

    public RetrieveQuoteInfoOutput getOutput() {
        return output;
    }

    private RetrieveQuoteInfoInput input;

    public RetrieveQuoteInfoInput getInput() {
        return input;
    }

    public void setInput(RetrieveQuoteInfoInput arg0) {
        input = arg0;
    }

}
