// Stand-in for the host platform's PlanAndEquipCommitmentDetailOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PlanAndEquipCommitmentDetailOutput {
    public PlanAndEquipCommitmentDetailOutput() {
    }

    private EquipmentCommitmentDetails equipmentCommitmentInfoX9;

    public void setEquipmentCommitmentInfoX9(EquipmentCommitmentDetails arg0) {
        equipmentCommitmentInfoX9 = arg0;
    }

    private PlanCommitmentDetails planCommitmentInfoX9;

    public void setPlanCommitmentInfoX9(PlanCommitmentDetails arg0) {
        planCommitmentInfoX9 = arg0;
    }

    private int seniorityX9;

    public void setSeniorityX9(int arg0) {
        seniorityX9 = arg0;
    }
}
