// Stand-in for the host platform's CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityResults; derived from this project's calls.
package com.amx.equipmentmanagement.checkequipmentavailability;

import com.mellano.aif.consumer.OperationResults;

public class CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
