// Stand-in for the host platform's EquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class EquipmentRequest {
    public EquipmentRequest() {
    }

    private String equipmentType;

    public void setEquipmentType(String arg0) {
        equipmentType = arg0;
    }

    private String materialCode;

    public void setMaterialCode(String arg0) {
        materialCode = arg0;
    }
}
