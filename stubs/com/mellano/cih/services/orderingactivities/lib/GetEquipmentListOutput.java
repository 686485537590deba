// Stand-in for the host platform's GetEquipmentListOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEquipmentListOutput {
    private EquipmentDetails[] equipmentDetailsListX9;
    private EquipmentDetails[] equipmentDetailsDecodeListX9;
    public GetEquipmentListOutput() {
    }

    public EquipmentDetails[] getEquipmentDetailsDecodeListX9() {
        return equipmentDetailsDecodeListX9;
    }

    public EquipmentDetails[] getEquipmentDetailsListX9() {
        return equipmentDetailsListX9;
    }

    public void setEquipmentDetailsDecodeListX9(EquipmentDetails[] arg0) {
        equipmentDetailsDecodeListX9 = arg0;
    }

    public void setEquipmentDetailsListX9(EquipmentDetails[] arg0) {
        equipmentDetailsListX9 = arg0;
    }
}
