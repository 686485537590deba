// Stand-in for the host platform's OrderingCatalogAttribute; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogAttribute implements Cloneable {
    public OrderingCatalogAttribute() {
    }

    /** A copy of it (its values shared). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private OrderingCatalogAttributeDetails catalogAttributeDetails;

    public OrderingCatalogAttributeDetails getCatalogAttributeDetails() {
        return catalogAttributeDetails;
    }

    private String catalogAttributeID;

    public String getCatalogAttributeID() {
        return catalogAttributeID;
    }

    public void setCatalogAttributeDetails(OrderingCatalogAttributeDetails arg0) {
        catalogAttributeDetails = arg0;
    }

    public void setCatalogAttributeID(String arg0) {
        catalogAttributeID = arg0;
    }
}
