// Stand-in for the host platform's DistributionMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.orderaction.lib.OrderActionHeader;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.OrderActionChargesDistribution;

public class DistributionMapper {
    public DistributionMapper() {
    }

    /**
     * The distribution channel of a charge distribution (none without one): the account it is charged to as its postpaid
     * channel, and that payer's payment category.
     */
    protected ImplementedDistributionChannel createImplementedDistributionChannel(BillingChargeDistribution arg0) {
        if (arg0 == null) return null;
        ImplementedDistributionChannel channel = new ImplementedDistributionChannel();
        if (arg0.getChargeToID() != null) {
            com.mellano.cih.services.customeraccount.lib.DistributionChannelId id = new com.mellano.cih.services.customeraccount.lib.DistributionChannelId();
            com.mellano.cih.services.customeraccount.lib.PostPaidChannelID postpaid = new com.mellano.cih.services.customeraccount.lib.PostPaidChannelID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setBillingMasterId(postpaid, arg0.getChargeToID());
            id.setPostpaidChannel(postpaid);
            channel.setDistributionChannelID(id);
        }
        Object category = arg0.getChargeToType();
        if (category != null)
            channel.setPaymentCategory(new com.mellano.cih.common.datatypes.rvt.PaymentCategory(category instanceof mellano.oms.npc.OaType ? ((mellano.oms.npc.OaType) category).getCode() : category.toString()));
        return channel;
    }

    /**
     * The pricing reference of a price plan's distribution, which the project's overrides fill: the price plan's catalog
     * id as its catalog pricing's, and the distribution's channel.
     */
    protected ImplementedPricingReference createImplementedPricing(BillingChargeDistribution arg0) {
        ImplementedPricingReference pricing = new ImplementedPricingReference();
        OrderingCatalogPricingID id = new OrderingCatalogPricingID();
        EntityIDBaseAssist.setOMSMasterId(id, arg0.getItem().getCatalogItemIdVal());
        OrderingCatalogPricing catalogPricing = new OrderingCatalogPricing();
        catalogPricing.setCatalogPricingID(id);
        pricing.setCatalogPricing(catalogPricing);
        pricing.setDistributionChannel(createImplementedDistributionChannel(arg0));
        return pricing;
    }

    /** The one-time charges outside the price plans (the all-OCs distribution, none without it): their channel and totals. */
    protected void createOneTimeDetails(OrderActionChargesDistribution arg0, OrderActionDistribution arg1) {
        BillingChargeDistribution charges = arg0.getAllOCs();
        if (charges == null) return;
        NonPricePlanOneTimeCharges oneTime = new NonPricePlanOneTimeCharges();
        oneTime.setDistributionChannel(createImplementedDistributionChannel(charges));
        oneTime.setTotalCharges(charges.getTotalOC());
        oneTime.setTaxTotalCharges(charges.getTaxTotalOC());
        arg1.setOneTimeChargeDistribution(oneTime);
    }

    /** The distribution of an order action's charges: its order action (by OMS id), its price plans' pricing, its one-time charges. */
    protected OrderActionDistribution createOrderActionDistribution(OrderActionChargesDistribution arg0) {
        OrderActionDistribution distribution = new OrderActionDistribution();
        OrderActionID id = new OrderActionID();
        EntityIDBaseAssist.setOMSMasterId(id, arg0.getOrderAction().getOrderUnitIdVal());
        OrderActionHeader header = new OrderActionHeader();
        header.setOrderActionID(id);
        distribution.setOrderActionHeader(header);
        List<ImplementedPricingReference> pricing = new ArrayList<>();
        for (BillingChargeDistribution each : pricePlanCharges(arg0)) pricing.add(createImplementedPricing(each));
        distribution.setPricingDistribution(pricing.toArray(new ImplementedPricingReference[0]));
        createOneTimeDetails(arg0, distribution);
        return distribution;
    }

    /** One distribution per order action's charges (the values of arg0, in their order). */
    public OrderActionDistribution[] createOrderActionDistributionArray(HashMap arg0) {
        List<OrderActionDistribution> all = new ArrayList<>();
        if (arg0 != null)
            for (Object each : arg0.values()) all.add(createOrderActionDistribution((OrderActionChargesDistribution) each));
        return all.toArray(new OrderActionDistribution[0]);
    }

    public static DistributionMapper getInstance() {
        return mellano.epi.host.Instances.single(DistributionMapper.class);
    }

    /** The distribution is charged to the account of the channel chosen (its postpaid channel), where it names one. */
    protected void updateBCD(BillingChargeDistribution arg0, ImplementedDistributionChannel arg1) {
        if (arg1 != null && arg1.getDistributionChannelID() != null && arg1.getDistributionChannelID().getPostpaidChannel() != null)
            arg0.setChargeToID(EntityIDBaseAssist.getBillingMasterId(arg1.getDistributionChannelID().getPostpaidChannel()));
    }

    /** The order action's distributions take the channels chosen: its one-time charges' and each price plan's (by catalog id). */
    protected void updateOADistribution(OrderActionChargesDistribution arg0, OrderActionDistribution arg1) {
        if (arg0.getAllOCs() != null && arg1.getOneTimeChargeDistribution() != null)
            updateBCD(arg0.getAllOCs(), arg1.getOneTimeChargeDistribution().getDistributionChannel());
        if (arg1.getPricingDistribution() != null)
            for (ImplementedPricingReference pricing : arg1.getPricingDistribution())
                for (BillingChargeDistribution each : pricePlanCharges(arg0))
                    if (each.getItem().getCatalogItemIdVal().equals(EntityIDBaseAssist.getOMSMasterId(pricing.getCatalogPricing().getCatalogPricingID())))
                        updateBCD(each, pricing.getDistributionChannel());
    }

    /** The distributions of the order action's price plans: its primary one and the recurring ones. */
    private static List<BillingChargeDistribution> pricePlanCharges(OrderActionChargesDistribution oacd) {
        List<BillingChargeDistribution> charges = new ArrayList<>();
        if (oacd.getPrimaryPricePlanBillingChargeDistribution() != null) charges.add(oacd.getPrimaryPricePlanBillingChargeDistribution());
        if (oacd.getRecurringCharges() != null) charges.addAll(oacd.getRecurringCharges().values());
        return charges;
    }
}
