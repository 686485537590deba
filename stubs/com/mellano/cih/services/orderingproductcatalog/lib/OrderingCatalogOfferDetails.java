// Stand-in for the host platform's OrderingCatalogOfferDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogOfferDetails {
    public OrderingCatalogOfferDetails() {
    }
}
