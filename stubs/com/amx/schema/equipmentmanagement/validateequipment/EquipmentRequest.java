// Stand-in for the host platform's EquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class EquipmentRequest {
    public EquipmentRequest() {
    }

    private String acquisitionType;

    public void setAcquisitionType(String arg0) {
        acquisitionType = arg0;
    }

    private String equipmentIdentifier;

    public void setEquipmentIdentifier(String arg0) {
        equipmentIdentifier = arg0;
    }

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }

    private String orderActionType;

    public void setOrderActionType(String arg0) {
        orderActionType = arg0;
    }

    private String reasonCode;

    public void setReasonCode(String arg0) {
        reasonCode = arg0;
    }
}
