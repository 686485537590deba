// Stand-in for the host platform's CancelReservedEquipmentRequest; derived from this project's calls.
package com.sap.schema.sapsinergia.cancelreservedequipment;

public class CancelReservedEquipmentRequest {
    public CancelReservedEquipmentRequest() {
    }

    public void setCancelReservedEquipment(String arg0) {
    }
}
