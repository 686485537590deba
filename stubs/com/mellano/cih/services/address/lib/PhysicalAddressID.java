// Stand-in for the host platform's PhysicalAddressID; derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class PhysicalAddressID {
    private SourceId sourceId;

    public SourceId getSourceId() {
        return sourceId;
    }
}
