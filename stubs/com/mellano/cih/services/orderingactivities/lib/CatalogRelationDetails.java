// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelation.getCatalogRelationDetails(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CatalogRelationDetails {
    private int defaultQuantity;

    public int getDefaultQuantity() {
        return defaultQuantity;
    }
}
