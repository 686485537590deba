// Stand-in for the host platform's OrderingCatalogProductID; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogProductID implements Cloneable {
    /** A copy of it (its values shared). */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public OrderingCatalogProductID() {
    }

    /** The catalog product id (CID), which is its OMS master id. */
    private String omsMasterId;

    public String getCatalogProductID() {
        return omsMasterId;
    }
}
