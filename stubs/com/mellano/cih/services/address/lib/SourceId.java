// Synthetic stand-in (no named type could be inferred) for results of com.mellano.cih.services.address.lib.PhysicalAddressID.getSourceId(...); derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class SourceId {
    private MasterId masterId;

    public MasterId getMasterId() {
        return masterId;
    }
}
