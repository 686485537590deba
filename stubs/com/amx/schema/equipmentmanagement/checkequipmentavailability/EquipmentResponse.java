// Stand-in for the host platform's EquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class EquipmentResponse {
    public String getEquipmentType() {
        return null;
    }

    public String getFulfillmentOptions() {
        return null;
    }

    public String getMaterialCode() {
        return null;
    }

    public boolean isAvailabilityStatus() {
        return false;
    }
}
