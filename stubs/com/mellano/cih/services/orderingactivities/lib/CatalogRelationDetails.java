// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingactivities.lib.CatalogRelation.getCatalogRelationDetails(...); derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class CatalogRelationDetails {
    public int getDefaultQuantity() {
        return 0;
    }
}
