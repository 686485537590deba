// Stand-in for the host platform's AssignedOfferID; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedOfferID {
    private String omsMasterId;

    public AssignedOfferID() {
    }
}
