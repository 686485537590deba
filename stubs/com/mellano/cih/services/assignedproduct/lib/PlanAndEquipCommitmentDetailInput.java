// Stand-in for the host platform's PlanAndEquipCommitmentDetailInput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PlanAndEquipCommitmentDetailInput {
    private Object assignedProductIDX9;

    public Object getAssignedProductIDX9() {
        return assignedProductIDX9;
    }
}
