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

    /** The distribution channel of a charge distribution (none without one). */
    protected ImplementedDistributionChannel createImplementedDistributionChannel(BillingChargeDistribution arg0) {
        return arg0 != null ? new ImplementedDistributionChannel() : null;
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
