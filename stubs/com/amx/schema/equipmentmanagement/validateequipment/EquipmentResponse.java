// Stand-in for the host platform's EquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class EquipmentResponse {
    private String equipmentIdentifier;

    public String getEquipmentIdentifier() {
        return equipmentIdentifier;
    }

    private String equipmentType;

    public String getEquipmentType() {
        return equipmentType;
    }

    private String make;

    public String getMake() {
        return make;
    }

    private String materialCode;

    public String getMaterialCode() {
        return materialCode;
    }

    private String model;

    public String getModel() {
        return model;
    }

    private String validationMessage;

    public String getValidationMessage() {
        return validationMessage;
    }

    private boolean isComcel;

    public boolean isIsComcel() {
        return isComcel;
    }

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
