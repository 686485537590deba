// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProductDetails.getCatalogProductName(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class CatalogProductNameResult {
    private Object valueAsString;

    public Object getValueAsString() {
        return valueAsString;
    }
}
