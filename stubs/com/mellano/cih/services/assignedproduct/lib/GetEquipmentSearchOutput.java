// Stand-in for the host platform's GetEquipmentSearchOutput; derived from this project's calls.
package com.mellano.cih.services.assignedproduct.lib;

public class GetEquipmentSearchOutput {
    public GetEquipmentSearchOutput() {
    }

    private EquipmentTrackingDetails[] equipmentListX9;

    public void setEquipmentListX9(EquipmentTrackingDetails[] arg0) {
        equipmentListX9 = arg0;
    }

    public void setEquipmentListX9(int arg0, EquipmentTrackingDetails arg1) {
        equipmentListX9[arg0] = arg1;
    }
}
