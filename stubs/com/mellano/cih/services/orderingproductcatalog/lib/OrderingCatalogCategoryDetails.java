// Stand-in for the host platform's OrderingCatalogCategoryDetails; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogCategoryDetails {
    public OrderingCatalogCategoryDetails() {
    }
}
