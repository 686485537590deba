// Stand-in for the host platform's PlanAndEquipCommitmentDetailInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PlanAndEquipCommitmentDetailInput {
    private AssignedProductID assignedProductIDX9;

    public AssignedProductID getAssignedProductIDX9() {
        return assignedProductIDX9;
    }
}
