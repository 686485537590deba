// Stand-in for the host platform's PhysicalAddressID; derived from this project's calls.
package com.mellano.cih.services.address.lib;

public class PhysicalAddressID {
    public SourceId getSourceId() {
        return null;
    }
}
