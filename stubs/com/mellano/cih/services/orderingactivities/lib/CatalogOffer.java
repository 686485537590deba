// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.AvailableOffer.getCatalogOffer(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID;

public class CatalogOffer {
    private OrderingCatalogOfferID catalogOfferID;

    public OrderingCatalogOfferID getCatalogOfferID() {
        return catalogOfferID;
    }

    private OrderingCatalogOfferDetails catalogOfferDetails;

    public void setCatalogOfferDetails(OrderingCatalogOfferDetails arg0) {
        catalogOfferDetails = arg0;
    }
}
