// Stand-in for the host platform's CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults; derived from this project's calls.
package com.sap.sapsinergia.cancelreservedequipment;

import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;

public class CancelReservedEquipmentSoapBindingQSServiceInterfaceCancelReservedEquipmentResults {
    private CancelReservedEquipmentResponse cancelReservedEquipmentResponse;

    public CancelReservedEquipmentResponse getCancelReservedEquipmentResponse() {
        return cancelReservedEquipmentResponse;
    }
}
