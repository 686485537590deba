// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse.getOperationStatus(...); derived from this project's calls.
package com.sap.schema.sapsinergia.cancelreservedequipment;

public class OperationStatus {
    public int getCode() {
        return 0;
    }

    public Object getDescription() {
        return null;
    }
}
