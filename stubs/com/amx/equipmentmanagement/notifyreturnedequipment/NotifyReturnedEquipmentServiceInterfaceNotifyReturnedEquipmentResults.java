// Stand-in for the host platform's generated NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentResults; derived from this project's calls.
package com.amx.equipmentmanagement.notifyreturnedequipment;

import com.mellano.aif.consumer.OperationResults;

public class NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentResults extends OperationResults {
    public NotifyReturnedEquipmentServiceInterfaceNotifyReturnedEquipmentResults() {
    }

    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
