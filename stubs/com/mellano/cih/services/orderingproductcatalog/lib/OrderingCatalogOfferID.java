// Stand-in for the host platform's OrderingCatalogOfferID; derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class OrderingCatalogOfferID {
    public Object clone() {
        return null;
    }

    public OrderingCatalogOfferID() {
    }

    /** The catalog offer id (CID), which is its OMS master id. */
    private String omsMasterId;

    private SourceIdResult sourceId;

    public SourceIdResult getSourceId() {
        return sourceId;
    }
}
