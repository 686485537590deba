// Stand-in for the host platform's ImplementedOfferMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import mellano.oms.pc.ProductOfferDefinition;

public class ImplementedOfferMapper {
    public static ImplementedOfferMapper getInstance() {
        return mellano.epi.host.Instances.single(ImplementedOfferMapper.class);
    }

    public void mapavailableOfferInImplOffer(ImplementedOffer arg0, ProductOfferDefinition arg1, Object arg2) {
    }
}
