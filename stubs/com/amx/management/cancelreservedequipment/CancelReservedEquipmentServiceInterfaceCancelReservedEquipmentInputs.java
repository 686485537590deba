// Stand-in for the host platform's CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs; derived from this project's calls.
package com.amx.management.cancelreservedequipment;

import com.mellano.aif.consumer.OperationInputs;

public class CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs extends OperationInputs {
    public CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentInputs() {
    }

    private Object mCancelReserveEquipmentRequest;

    public Object getMCancelReserveEquipmentRequest() {
        return mCancelReserveEquipmentRequest;
    }

    public void setMCancelReserveEquipmentRequest(Object arg0) {
        mCancelReserveEquipmentRequest = arg0;
    }
}
