// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentResults; derived from this project's calls.
package com.amx.equipmentmanagement.reserveequipment;

import com.mellano.aif.consumer.OperationResults;

public class ReserveEquipmentServiceInterfaceReserveEquipmentResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
