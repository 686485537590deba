// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse.getOperationStatus(...); derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentResponse_getOperationStatus {
    private int code;

    public int getCode() {
        return code;
    }

    private Object description;

    public Object getDescription() {
        return description;
    }
}
