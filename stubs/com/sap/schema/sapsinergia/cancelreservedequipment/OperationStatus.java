// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse.getOperationStatus(...); derived from this project's calls.
package com.sap.schema.sapsinergia.cancelreservedequipment;

public class OperationStatus {
    private int code;

    public int getCode() {
        return code;
    }

    private Object description;

    public Object getDescription() {
        return description;
    }
}
