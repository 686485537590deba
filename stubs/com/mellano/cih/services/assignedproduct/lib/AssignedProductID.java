// Stand-in for the host platform's AssignedProductID; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedProductID {
    private String omsMasterId;
    private String apVersionId;

    public AssignedProductID() {
    }

    /** The AP version the id names (none: the version in force). */
    public String getVersion() {
        return apVersionId;
    }

    public void setVersion(String arg0) {
        apVersionId = arg0;
    }
}
