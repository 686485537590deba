// Stand-in for the host platform's EquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class EquipmentRequest {
    public EquipmentRequest() {
    }

    public void setAcquisitionType(String arg0) {
    }

    public void setEquipmentIdentifier(String arg0) {
    }

    public void setEquipmentType(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }

    public void setOrderActionType(String arg0) {
    }

    public void setReasonCode(String arg0) {
    }
}
