// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentInputs; derived from this project's calls.
package com.sap.sapsinergia.reserveequipment;

import com.mellano.aif.consumer.OperationInputs;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;

public class ReserveEquipmentServiceInterfaceReserveEquipmentInputs extends OperationInputs {
    public ReserveEquipmentServiceInterfaceReserveEquipmentInputs() {
    }

    private ReserveEquipmentRequest reserveEquipmentRequest;

    public ReserveEquipmentRequest getReserveEquipmentRequest() {
        return reserveEquipmentRequest;
    }

    public void setReserveEquipmentRequest(ReserveEquipmentRequest arg0) {
        reserveEquipmentRequest = arg0;
    }
}
