// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentResults; derived from this project's calls.
package com.sap.sapsinergia.reserveequipment;

import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

public class ReserveEquipmentServiceInterfaceReserveEquipmentResults {
    private ReserveEquipmentResponse reserveEquipmentResponse;

    public ReserveEquipmentResponse getReserveEquipmentResponse() {
        return reserveEquipmentResponse;
    }
}
