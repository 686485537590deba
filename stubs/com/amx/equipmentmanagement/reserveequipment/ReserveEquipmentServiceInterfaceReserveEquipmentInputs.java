// Stand-in for the host platform's ReserveEquipmentServiceInterfaceReserveEquipmentInputs; derived from this project's calls.
package com.amx.equipmentmanagement.reserveequipment;

import com.mellano.aif.consumer.OperationInputs;

public class ReserveEquipmentServiceInterfaceReserveEquipmentInputs extends OperationInputs {
    public ReserveEquipmentServiceInterfaceReserveEquipmentInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
