// Stand-in for the host platform's AssignedPricingReference; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class AssignedPricingReference {
    private AssignedPricingReferenceDetails assignedPricingReferenceDetails;

    public AssignedPricingReferenceDetails getAssignedPricingReferenceDetails() {
        return assignedPricingReferenceDetails;
    }

    private AssignedPricingReferenceID assignedPricingReferenceID;

    public AssignedPricingReferenceID getAssignedPricingReferenceID() {
        return assignedPricingReferenceID;
    }
}
