// Stand-in for the host platform's OrderingCatalogCategory; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogCategory {
    public OrderingCatalogCategory() {
    }

    private OrderingCatalogCategoryDetails catalogCategoryDetails;

    public void setCatalogCategoryDetails(OrderingCatalogCategoryDetails arg0) {
        catalogCategoryDetails = arg0;
    }

    private Object catalogCategoryID;

    public void setCatalogCategoryID(Object arg0) {
        catalogCategoryID = arg0;
    }
}
