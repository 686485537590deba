// Stand-in for the host platform's EquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.checkequipmentavailability;

public class EquipmentResponse {
    private String equipmentType;

    public String getEquipmentType() {
        return equipmentType;
    }

    private String fulfillmentOptions;

    public String getFulfillmentOptions() {
        return fulfillmentOptions;
    }

    private String materialCode;

    public String getMaterialCode() {
        return materialCode;
    }

    private boolean availabilityStatus;

    public boolean isAvailabilityStatus() {
        return availabilityStatus;
    }
}
