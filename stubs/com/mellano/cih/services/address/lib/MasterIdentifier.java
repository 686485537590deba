// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.address.lib.MasterId.getMasterIdentifier(...); derived from this project's calls.
package com.mellano.cih.services.address.lib;

/** The ids of a master record by their names ("id" ...). */
public class MasterIdentifier {
    private java.util.Map<String, String> identifiers;

    public String get(String arg0) {
        return identifiers == null ? null : identifiers.get(arg0);
    }
}
