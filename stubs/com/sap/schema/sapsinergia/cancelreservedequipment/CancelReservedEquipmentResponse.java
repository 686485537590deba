// Stand-in for the host platform's CancelReservedEquipmentResponse; derived from this project's calls.
package com.sap.schema.sapsinergia.cancelreservedequipment;

public class CancelReservedEquipmentResponse {
    private OperationStatus operationStatus;

    public OperationStatus getOperationStatus() {
        return operationStatus;
    }
}
