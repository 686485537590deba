// Stand-in for the host platform's OrderingCatalogPricing; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricing {
    public OrderingCatalogPricing() {
    }

    public Object clone() {
        return null;
    }

    public OrderingCatalogPricingDetails getCatalogPricingDetails() {
        return null;
    }

    public OrderingCatalogPricingID getCatalogPricingID() {
        return null;
    }
}
