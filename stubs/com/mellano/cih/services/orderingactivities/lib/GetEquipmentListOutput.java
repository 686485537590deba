// Stand-in for the host platform's GetEquipmentListOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEquipmentListOutput {
    public GetEquipmentListOutput() {
    }

    public EquipmentDetails[] getEquipmentDetailsDecodeListX9() {
        return null;
    }

    public EquipmentDetails[] getEquipmentDetailsListX9() {
        return null;
    }

    public void setEquipmentDetailsDecodeListX9(EquipmentDetails[] arg0) {
    }

    public void setEquipmentDetailsListX9(EquipmentDetails[] arg0) {
    }
}
