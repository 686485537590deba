// Stand-in for the host platform's EquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class EquipmentResponse {
    public String getEquipmentIdentifier() {
        return null;
    }

    public String getEquipmentType() {
        return null;
    }

    public String getMake() {
        return null;
    }

    public String getMaterialCode() {
        return null;
    }

    public String getModel() {
        return null;
    }

    public String getValidationMessage() {
        return null;
    }

    public boolean isIsComcel() {
        return false;
    }

    public boolean isStatus() {
        return false;
    }
}
