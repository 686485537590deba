// Stand-in for the host platform's CheckEquipmentAvailabilityResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class CheckEquipmentAvailabilityResponse {
    private EquipmentResponse[] equipment;

    public EquipmentResponse[] getEquipment() {
        return equipment;
    }
}
