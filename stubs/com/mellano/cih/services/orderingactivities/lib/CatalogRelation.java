// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.AvailableProduct.getCatalogRelation(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelationID;

public class CatalogRelation {
    public CatalogRelationDetails getCatalogRelationDetails() {
        return null;
    }

    public OrderingCatalogRelationID getCatalogRelationID() {
        return null;
    }
}
