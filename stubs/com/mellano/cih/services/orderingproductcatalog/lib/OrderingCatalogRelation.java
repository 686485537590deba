// Stand-in for the host platform's OrderingCatalogRelation; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

import com.mellano.cih.services.orderingactivities.lib.CatalogRelationDetails;

public class OrderingCatalogRelation {

    private CatalogRelationDetails catalogRelationDetails;

    public CatalogRelationDetails getCatalogRelationDetails() {
        return catalogRelationDetails;
    }

    private OrderingCatalogRelationID catalogRelationID;

    public OrderingCatalogRelationID getCatalogRelationID() {
        return catalogRelationID;
    }

    public void setCatalogRelationID(OrderingCatalogRelationID arg0) {
        catalogRelationID = arg0;
    }
}
