// Stand-in for the host platform's AvailableOffer; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class AvailableOffer {
    public AvailableOffer() {
    }

    private CatalogOffer catalogOffer;

    public CatalogOffer getCatalogOffer() {
        return catalogOffer;
    }

    public void setCatalogOffer(CatalogOffer arg0) {
        catalogOffer = arg0;
    }
}
