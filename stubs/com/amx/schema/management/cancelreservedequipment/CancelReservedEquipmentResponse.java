// Stand-in for the host platform's CancelReservedEquipmentResponse; derived from this project's calls.
package com.amx.schema.management.cancelreservedequipment;

public class CancelReservedEquipmentResponse {
    private Acknowledgement acknowledgement;

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }
}
