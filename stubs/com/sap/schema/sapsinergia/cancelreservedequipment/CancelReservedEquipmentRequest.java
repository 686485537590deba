// Stand-in for the host platform's CancelReservedEquipmentRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.cancelreservedequipment;

public class CancelReservedEquipmentRequest {
    public CancelReservedEquipmentRequest() {
    }

    private String cancelReservedEquipment;

    public void setCancelReservedEquipment(String arg0) {
        cancelReservedEquipment = arg0;
    }
}
