// Stand-in for the host platform's ReplaceOffersData; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class ReplaceOffersData {
    public ReplaceOffersData() {
    }

    public void setSourceProducts(ImplementedProduct[] arg0) {
    }

    public void setTargetOffers(ImplementedOffer[] arg0) {
    }
}
