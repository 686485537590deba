// Stand-in for the host platform's ValidateEquipmentServiceInterfaceValidateEquipmentInputs; derived from this project's calls.
package com.amx.equipmentmanagement.validateequipment;

import com.mellano.aif.consumer.OperationInputs;

public class ValidateEquipmentServiceInterfaceValidateEquipmentInputs extends OperationInputs {
    public ValidateEquipmentServiceInterfaceValidateEquipmentInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
