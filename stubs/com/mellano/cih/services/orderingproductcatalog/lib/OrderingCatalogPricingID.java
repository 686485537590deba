// Stand-in for the host platform's OrderingCatalogPricingID; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogPricingID {
    /** The id of the catalog relation the pricing is offered by (its CID is the OMS master id). */
    private String relationId;
}
