// Stand-in for the host platform's CheckEquipmentAvailabilityResponseInfo; derived from this project's calls.
package com.amx.eif.services.schemas;

public class CheckEquipmentAvailabilityResponseInfo {
    private EqpInfo[] equipmentResponse;

    public EqpInfo[] getEquipmentResponse() {
        return equipmentResponse;
    }
}
