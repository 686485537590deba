// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.address.lib.SourceId.getMasterId(...); derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class MasterId {
    private MasterIdentifier masterIdentifier;

    public MasterIdentifier getMasterIdentifier() {
        return masterIdentifier;
    }
}
