// Stand-in for the host platform's ValidateEquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.validateequipment;

public class ValidateEquipmentResponse {
    private EquipmentResponse[] equipment;

    public EquipmentResponse[] getEquipment() {
        return equipment;
    }
}
