// Stand-in for the host platform's OrderingCatalogProduct; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogProduct implements Cloneable {
    public OrderingCatalogProduct() {
    }

    /** A copy of it (its values shared). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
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
