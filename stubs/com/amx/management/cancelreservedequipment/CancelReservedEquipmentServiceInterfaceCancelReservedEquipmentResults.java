// Stand-in for the host platform's CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentResults; derived from this project's calls.
package com.amx.management.cancelreservedequipment;

import com.mellano.aif.consumer.OperationResults;

public class CancelReservedEquipmentServiceInterfaceCancelReservedEquipmentResults extends OperationResults {
    private Object mCancelReserveEquipmentResponse;

    public Object getMCancelReserveEquipmentResponse() {
        return mCancelReserveEquipmentResponse;
    }
}
