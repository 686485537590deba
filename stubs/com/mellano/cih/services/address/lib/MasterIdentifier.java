// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.address.lib.MasterId.getMasterIdentifier(...); derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class MasterIdentifier {
    private java.util.Map<String, String> identifiers;

    /** The identifier of that name (id). */
    public String get(String arg0) {
        return identifiers == null ? null : identifiers.get(arg0);
    }
}
