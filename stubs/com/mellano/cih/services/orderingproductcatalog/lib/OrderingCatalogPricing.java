// Stand-in for the host platform's OrderingCatalogPricing; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricing implements Cloneable {
    public OrderingCatalogPricing() {
    }

    /** A copy of it (its values shared). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private OrderingCatalogPricingDetails catalogPricingDetails;

    public OrderingCatalogPricingDetails getCatalogPricingDetails() {
        return catalogPricingDetails;
    }

    private OrderingCatalogPricingID catalogPricingID;

    public OrderingCatalogPricingID getCatalogPricingID() {
        return catalogPricingID;
    }

    public void setCatalogPricingID(OrderingCatalogPricingID arg0) {
        catalogPricingID = arg0;
    }
}
