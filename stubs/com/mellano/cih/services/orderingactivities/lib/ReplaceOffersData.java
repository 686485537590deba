// Stand-in for the host platform's ReplaceOffersData; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReplaceOffersData {
    public ReplaceOffersData() {
    }

    private ImplementedProduct[] sourceProducts;

    public ImplementedProduct[] getSourceProducts() {
        return sourceProducts;
    }

    public void setSourceProducts(ImplementedProduct[] arg0) {
        sourceProducts = arg0;
    }

    private ImplementedOffer[] targetOffers;

    public ImplementedOffer[] getTargetOffers() {
        return targetOffers;
    }

    public void setTargetOffers(ImplementedOffer[] arg0) {
        targetOffers = arg0;
    }
}
