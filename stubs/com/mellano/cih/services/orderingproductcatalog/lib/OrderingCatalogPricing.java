// Stand-in for the host platform's OrderingCatalogPricing; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricing {
    public OrderingCatalogPricing() {
    }

    public Object clone() {
        return null;
    }

    private OrderingCatalogPricingDetails catalogPricingDetails;

    public OrderingCatalogPricingDetails getCatalogPricingDetails() {
        return catalogPricingDetails;
    }

    private OrderingCatalogPricingID catalogPricingID;

    public OrderingCatalogPricingID getCatalogPricingID() {
        return catalogPricingID;
    }
}
