// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferID.getSourceId(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class SourceIdResult {
    private MasterIdResult masterId;

    public MasterIdResult getMasterId() {
        return masterId;
    }
}
