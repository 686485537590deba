// Stand-in for the host platform's CihOrderingActivitiesFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.orderingactivities.lib.DistributionSDO;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.osact.foundation.NegotiateProductConfigurationSync;
import mellano.oms.osact.foundation.SelectOffersAndProducts;

public class CihOrderingActivitiesFilter {
    public CihOrderingActivitiesFilter() {
    }

    public static void implementedOffers2SOAPActivity(Object arg0, SelectOffersAndProducts arg1) {
    }

    public static void mapDistribtuionSDO2Activity(DistributionSDO arg0, DistributePayments arg1) {
    }

    public static ImplementedProduct npcSync2ImplementedProduct(NegotiateProductConfigurationSync arg0) {
        return null;
    }

    /** The domain value of the reference value's code. */
    public static mellano.oms.infra.domains.OverrideAmountTypeTP.OverrideAmountType overrideAmountTypeRVT2OverrideAmountType(Object arg0) {
        return mellano.oms.infra.domains.OverrideAmountTypeTP.def.findByCode(((com.mellano.cih.services.oms.rvt.domain.OverrideAmountTypeRVT) arg0).getValueAsString());
    }

    public static mellano.oms.infra.domains.OverrideReasonTP.OverrideReason overrideReasonRVT2OverrideReason(Object arg0) {
        return mellano.oms.infra.domains.OverrideReasonTP.def.findByCode(((com.mellano.cih.services.oms.rvt.domain.OverrideReasonRVT) arg0).getValueAsString());
    }
}
