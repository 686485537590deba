// Stand-in for the host platform's EquipmentRequest; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class EquipmentRequest {
    public EquipmentRequest() {
    }

    public void setEquipmentType(String arg0) {
    }

    public void setMaterialCode(String arg0) {
    }
}
