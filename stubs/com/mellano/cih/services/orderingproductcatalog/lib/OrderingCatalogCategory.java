// Stand-in for the host platform's OrderingCatalogCategory; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogCategory {
    public OrderingCatalogCategory() {
    }

    public void setCatalogCategoryDetails(OrderingCatalogCategoryDetails arg0) {
    }

    public void setCatalogCategoryID(Object arg0) {
    }
}
