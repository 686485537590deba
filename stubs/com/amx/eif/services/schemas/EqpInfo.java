// Stand-in for the host platform's EqpInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class EqpInfo {
    public String getEquipmentMake() {
        return null;
    }

    public String getEquipmentModelNumber() {
        return null;
    }

    public String getEquipmentType() {
        return null;
    }

    public String getFulfillmentOptions() {
        return null;
    }

    public boolean isAvailabilityStatus() {
        return false;
    }
}
