// Stand-in for the host platform's ImplementedOfferMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import mellano.oms.pc.ProductOfferDefinition;

public class ImplementedOfferMapper {
    public static ImplementedOfferMapper getInstance() {
        return mellano.epi.host.Instances.single(ImplementedOfferMapper.class);
    }

    /** The implemented offer is of the catalog offer: its id (the catalog id) and name (the catalog id, localized as its name for the GUI). */
    public void mapavailableOfferInImplOffer(ImplementedOffer arg0, ProductOfferDefinition arg1, Object arg2) {
        mellano.epi.host.Fields.set(arg0, "availableOffer.catalogOffer.catalogOfferID.sourceId.masterId.masterIdentifier.identifiers",
                new java.util.HashMap<>(java.util.Collections.singletonMap("id", arg1.getCIdVal())));
        arg0.setName(new com.mellano.cih.services.oms.rvt.catalog.name.OrderingCatalogOfferNameRVT(arg1.getCIdVal(), arg1.getNameForGUIVal()));
    }
}
