// Stand-in for the host platform's ValidateEquipmentServiceInterfaceValidateEquipmentResults; derived from this project's calls.
package com.amx.equipmentmanagement.validateequipment;

import com.mellano.aif.consumer.OperationResults;

public class ValidateEquipmentServiceInterfaceValidateEquipmentResults extends OperationResults {
    private Object mOutput;

    public Object getMOutput() {
        return mOutput;
    }
}
