// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.replaceoffer.LoadCurrentOffersDuringReplaceOfferService.getLoadCurrentOffersDuringReplaceOfferOutput(...); derived from this project's calls.
package mellano.oms.cih.services.replaceoffer;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

public class LoadCurrentOffersDuringReplaceOfferOutput {
    private ImplementedOffer[] currentOffers;

    public LoadCurrentOffersDuringReplaceOfferOutput(ImplementedOffer[] arg0) {
        currentOffers = arg0;
    }

    public ImplementedOffer[] getCurrentOffers() {
        return currentOffers;
    }
}
