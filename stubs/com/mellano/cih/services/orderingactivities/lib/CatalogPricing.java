// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference.getCatalogPricing(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricingID;

public class CatalogPricing {
    private OrderingCatalogPricingID catalogPricingID;

    public OrderingCatalogPricingID getCatalogPricingID() {
        return catalogPricingID;
    }
}
