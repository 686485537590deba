// Stand-in for the host platform's AssignedPricingReference; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedPricingReference {
    public AssignedPricingReferenceDetails getAssignedPricingReferenceDetails() {
        return null;
    }

    public AssignedPricingReferenceID getAssignedPricingReferenceID() {
        return null;
    }
}
