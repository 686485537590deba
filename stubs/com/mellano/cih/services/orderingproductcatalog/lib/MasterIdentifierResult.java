// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.MasterIdResult.getMasterIdentifier(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class MasterIdentifierResult {
    public String get(String arg0) {
        return null;
    }
}
