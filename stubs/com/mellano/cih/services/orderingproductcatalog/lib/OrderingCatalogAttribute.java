// Stand-in for the host platform's OrderingCatalogAttribute; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogAttribute {
    public OrderingCatalogAttribute() {
    }

    public Object clone() {
        return null;
    }

    private OrderingCatalogAttributeDetails catalogAttributeDetails;

    public OrderingCatalogAttributeDetails getCatalogAttributeDetails() {
        return catalogAttributeDetails;
    }

    private String catalogAttributeID;

    public String getCatalogAttributeID() {
        return catalogAttributeID;
    }
}
