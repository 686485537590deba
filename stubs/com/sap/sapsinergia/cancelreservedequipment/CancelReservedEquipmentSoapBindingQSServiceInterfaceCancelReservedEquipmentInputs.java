// Stand-in for the host platform's CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs; derived from this project's calls.
package com.sap.sapsinergia.cancelreservedequipment;

import com.mellano.aif.consumer.OperationInputs;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;

public class CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs extends OperationInputs {
    public CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentInputs() {
    }

    private CancelReservedEquipmentRequest cancelReservedEquipmentRequest;

    public CancelReservedEquipmentRequest getCancelReservedEquipmentRequest() {
        return cancelReservedEquipmentRequest;
    }

    public void setCancelReservedEquipmentRequest(CancelReservedEquipmentRequest arg0) {
        cancelReservedEquipmentRequest = arg0;
    }
}
