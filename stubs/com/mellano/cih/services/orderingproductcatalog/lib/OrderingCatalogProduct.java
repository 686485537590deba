// Stand-in for the host platform's OrderingCatalogProduct; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogProduct {
    public OrderingCatalogProduct() {
    }

    public OrderingCatalogProductDetails getCatalogProductDetails() {
        return null;
    }

    public OrderingCatalogProductID getCatalogProductID() {
        return null;
    }
}
