// Stand-in for the host platform's GetEquipmentListOutput; derived from this project's calls.
package com.mellano.cih.services.orderingactivities.lib;

public class GetEquipmentListOutput {
    private EquipmentDetails[] hostEquipmentDetailsListX9;
    private EquipmentDetails[] hostEquipmentDetailsDecodeListX9;
    public GetEquipmentListOutput() {
    }

    public EquipmentDetails[] getEquipmentDetailsDecodeListX9() {
        return hostEquipmentDetailsDecodeListX9;
    }

    public EquipmentDetails[] getEquipmentDetailsListX9() {
        return hostEquipmentDetailsListX9;
    }

    public void setEquipmentDetailsDecodeListX9(EquipmentDetails[] arg0) {
        hostEquipmentDetailsDecodeListX9 = arg0;
    }

    public void setEquipmentDetailsListX9(EquipmentDetails[] arg0) {
        hostEquipmentDetailsListX9 = arg0;
    }
}
