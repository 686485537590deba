// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.AvailableProduct.getCatalogRelation(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogRelationID;

public class CatalogRelation {
    private CatalogRelationDetails catalogRelationDetails;

    public CatalogRelationDetails getCatalogRelationDetails() {
        return catalogRelationDetails;
    }

    private OrderingCatalogRelationID catalogRelationID;

    public OrderingCatalogRelationID getCatalogRelationID() {
        return catalogRelationID;
    }
}
