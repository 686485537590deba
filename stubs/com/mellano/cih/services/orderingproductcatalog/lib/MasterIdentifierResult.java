// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.orderingproductcatalog.lib.MasterIdResult.getMasterIdentifier(...); derived from this project's calls.
package com.mellano.cih.services.orderingproductcatalog.lib;

public class MasterIdentifierResult {
    private java.util.Map<String, String> identifiers;

    /** The identifier of that name (id). */
    public String get(String arg0) {
        return identifiers == null ? null : identifiers.get(arg0);
    }
}
