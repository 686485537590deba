// Synthetic stand-in (no named type could be inferred) for results of com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse.getOperationStatus(...); derived from this project's calls.
package com.sap.schema.sapsinergia.reserveequipment;

public class ReserveEquipmentResponse_getOperationStatus {
    public int getCode() {
        return 0;
    }

    public Object getDescription() {
        return null;
    }
}
