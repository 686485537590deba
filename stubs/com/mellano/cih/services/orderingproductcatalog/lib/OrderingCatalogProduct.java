// Stand-in for the host platform's OrderingCatalogProduct; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogProduct {
    public OrderingCatalogProduct() {
    }

    private OrderingCatalogProductDetails catalogProductDetails;

    public OrderingCatalogProductDetails getCatalogProductDetails() {
        return catalogProductDetails;
    }

    private OrderingCatalogProductID catalogProductID;

    public OrderingCatalogProductID getCatalogProductID() {
        return catalogProductID;
    }

    public void setCatalogProductDetails(OrderingCatalogProductDetails arg0) {
        catalogProductDetails = arg0;
    }

    public void setCatalogProductID(OrderingCatalogProductID arg0) {
        catalogProductID = arg0;
    }
}
