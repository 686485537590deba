// Stand-in for the host platform's PlanAndEquipCommitmentDetailOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class PlanAndEquipCommitmentDetailOutput {
    public PlanAndEquipCommitmentDetailOutput() {
    }

    public void setEquipmentCommitmentInfoX9(EquipmentCommitmentDetails arg0) {
    }

    public void setPlanCommitmentInfoX9(PlanCommitmentDetails arg0) {
    }

    public void setSeniorityX9(int arg0) {
    }
}
