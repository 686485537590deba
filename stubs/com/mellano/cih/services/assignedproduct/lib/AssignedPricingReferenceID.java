// Stand-in for the host platform's AssignedPricingReferenceID; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

/** An assigned price plan's id: its OMS master id is the AP id; its version is kept beside it. */
public class AssignedPricingReferenceID {
    private String omsMasterId;
    private String apVersionId;

    /** The AP version the id names. */
    public String getVersion() {
        return apVersionId;
    }
}
