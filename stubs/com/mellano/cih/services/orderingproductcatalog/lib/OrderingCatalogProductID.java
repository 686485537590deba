// Stand-in for the host platform's OrderingCatalogProductID; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogProductID {
    public Object clone() {
        return null;
    }

    public OrderingCatalogProductID() {
    }

    private String catalogProductID;

    public String getCatalogProductID() {
        return catalogProductID;
    }
}
