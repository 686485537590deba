// Stand-in for the host platform's DistributionMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.orderingactivities.lib.ImplementedDistributionChannel;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;
import java.util.HashMap;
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

    /** The pricing reference of a price plan's distribution, which the project's overrides fill. */
    protected ImplementedPricingReference createImplementedPricing(BillingChargeDistribution arg0) {
        return new ImplementedPricingReference();
    }

    protected void createOneTimeDetails(OrderActionChargesDistribution arg0, OrderActionDistribution arg1) {
    }

    protected OrderActionDistribution createOrderActionDistribution(OrderActionChargesDistribution arg0) {
        return null;
    }

    public OrderActionDistribution[] createOrderActionDistributionArray(HashMap arg0) {
        return null;
    }

    public static DistributionMapper getInstance() {
        return mellano.epi.host.Instances.single(DistributionMapper.class);
    }

    protected void updateBCD(BillingChargeDistribution arg0, ImplementedDistributionChannel arg1) {
    }

    protected void updateOADistribution(OrderActionChargesDistribution arg0, OrderActionDistribution arg1) {
    }
}
