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

    /** The negotiated product as implemented: the implemented tree of the negotiation's main node, with its attributes and pricing (the tree builder the factory names). */
    public static ImplementedProduct npcSync2ImplementedProduct(NegotiateProductConfigurationSync arg0) {
        if (arg0 == null || arg0.getMainNode() == null) return null;
        mellano.oms.cih.mapping.npc.CreateImplementedTree tree = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.CreateImplementedTree.class);
        tree.setMainNode(arg0.getMainNode());
        tree.setMapAttributes(true);
        tree.createPricingInformation = true;
        tree.execute();
        return tree.getMainImpl();
    }

    /** The domain value of the reference value's code. */
    public static mellano.oms.infra.domains.OverrideAmountTypeTP.OverrideAmountType overrideAmountTypeRVT2OverrideAmountType(Object arg0) {
        return mellano.oms.infra.domains.OverrideAmountTypeTP.def.findByCode(((com.mellano.cih.services.oms.rvt.domain.OverrideAmountTypeRVT) arg0).getValueAsString());
    }

    public static mellano.oms.infra.domains.OverrideReasonTP.OverrideReason overrideReasonRVT2OverrideReason(Object arg0) {
        return mellano.oms.infra.domains.OverrideReasonTP.def.findByCode(((com.mellano.cih.services.oms.rvt.domain.OverrideReasonRVT) arg0).getValueAsString());
    }
}
