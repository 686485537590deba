// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.SourceIdResult.getMasterId(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class MasterIdResult {
    private MasterIdentifierResult masterIdentifier;

    public MasterIdentifierResult getMasterIdentifier() {
        return masterIdentifier;
    }
}
