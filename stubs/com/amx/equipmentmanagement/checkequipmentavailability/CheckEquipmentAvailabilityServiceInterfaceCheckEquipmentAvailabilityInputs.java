// Stand-in for the host platform's CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs; derived from this project's calls.
package com.amx.equipmentmanagement.checkequipmentavailability;

import com.mellano.aif.consumer.OperationInputs;

public class CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs extends OperationInputs {
    public CheckEquipmentAvailabilityServiceInterfaceCheckEquipmentAvailabilityInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
