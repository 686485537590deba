// Stand-in for the host platform's ReserveEquipmentResponse; derived from this project's calls.
package com.amx.schema.equipmentmanagement.reserveequipment;

public class ReserveEquipmentResponse {
    private Acknowledgement acknowledgement;

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }
}
