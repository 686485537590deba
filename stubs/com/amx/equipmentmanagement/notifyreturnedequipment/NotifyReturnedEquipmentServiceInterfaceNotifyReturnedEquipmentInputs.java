// Stand-in for the host platform's generated NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs; derived from this project's calls.
package com.amx.equipmentmanagement.notifyreturnedequipment;

import com.mellano.aif.consumer.OperationInputs;

public class NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs extends OperationInputs {
    public NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentInputs() {
    }

    private Object mInput;

    public Object getMInput() {
        return mInput;
    }

    public void setMInput(Object arg0) {
        mInput = arg0;
    }
}
