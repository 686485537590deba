// Stand-in for the host platform's EqpInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EqpInfo {
    private String equipmentMake;

    public String getEquipmentMake() {
        return equipmentMake;
    }

    private String equipmentModelNumber;

    public String getEquipmentModelNumber() {
        return equipmentModelNumber;
    }

    private String equipmentType;

    public String getEquipmentType() {
        return equipmentType;
    }

    private String fulfillmentOptions;

    public String getFulfillmentOptions() {
        return fulfillmentOptions;
    }

    private boolean availabilityStatus;

    public boolean isAvailabilityStatus() {
        return availabilityStatus;
    }
}
